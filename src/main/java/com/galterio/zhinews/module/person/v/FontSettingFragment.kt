/*
 * Lets the user pick a global font scale from five steps by dragging a thumb along a custom bar,
 * and previews the result on three sample text views. Touch events on the bar move the thumb
 * freely and sort the touch x into bands using four pixel thresholds. On release the thumb snaps
 * to the chosen step, and the scale is written to shared preferences if it changed. The thresholds
 * are computed in initData, while initVariables reads the saved scale and posts the initial thumb
 * placement. A changed scale opens a non-cancelable dialog that either restarts the app or reverts
 * the stored value.
 */
package com.galterio.zhinews.module.person.v

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.databinding.FontSettingFragmentBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible

class FontSettingFragment : SZTVFragment() {
    private var _binding: FontSettingFragmentBinding? = null

    /**
     * Base preview size in dip; each sample text gets 13 multiplied by the chosen scale, e.g. 13 ×
     * 1.4 = 18.2.
     */
    private val mFontSize = 13
    private val mfSmall = 0.8f
    private val mfNormal = 1.0f
    private val mfMiddle = 1.2f
    private val mfBig = 1.4f
    private val mfSuperBig = 1.6f
    /**
     * Scale stored when the screen opened; used to decide whether a release changed anything, and
     * as the value written back on cancel.
     */
    private var mFontScaleDefault = 0f

    override fun createView() = R.layout.font_setting_fragment

    override fun initViews(rootView: View?) {
        rootView?.let { _binding = FontSettingFragmentBinding.bind(it) }
        setBarTitle(getStringById(R.string.font_setting))
        // Every touch event calls moveThumb with the raw x, so thumb and preview follow the
        // finger; on ACTION_UP the snapped position returned by limitCheck(x, true) is applied and
        // the scale may be persisted. Returning true consumes the whole gesture.
        _binding?.rlSeekBar?.setOnTouchListener { _, motionEvent ->
            moveThumb(motionEvent.x)
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                moveThumb(limitCheck(motionEvent.x, true))
            }
            true
        }
    }

    override fun initVariables() {
        mFontScaleDefault = SPUtils.getFloat(mActivity, "key_font_scale", 1f)
        showTickText(mFontScaleDefault, true)
    }

    //seek bar最大进度
    private var maxProgress = 0;

    //变速平均划分区间
    private var mWidth = 300f
    /**
     * Evaluated once at construction, after mWidth, so it is 75 and the five snap positions are 0,
     * 75, 150, 225 and 300 dp.
     */
    private var mTick = mWidth / 4f
    private var mLimit1 = 0;
    private var mLimit2 = 0;
    private var mLimit3 = 0;
    private var mLimit4 = 0;


    override fun initData() {
        // Touch x arrives in pixels, so the bar width and all four thresholds are converted from
        // dp here; each threshold lies 49 dp past its step (0+49, 75+49, 150+49, 225+49).
        maxProgress = dip2px(mWidth, mActivity)
        mLimit1 = dip2px(49f, mActivity)
        mLimit2 = dip2px(124f, mActivity)
        mLimit3 = dip2px(199f, mActivity)
        mLimit4 = dip2px(274f, mActivity)
    }


    private fun moveThumb(x: Float) {
        // Clamps only the thumb position to [0, maxProgress]; limitCheck still gets the unclamped
        // x, which lands in the first or last band when it is beyond either end.
        var rx = if (x <= 0) {
            0f
        } else {
            if (x > maxProgress) {
                maxProgress.toFloat()
            } else {
                x
            }
        }
        _binding?.ivThumb?.x = rx
        //范围检测
        limitCheck(x)

    }

    /**
     * 检测x绝对位置
     * @param x 触摸点横坐标
     * @param writeSp 是否保存字体缩放
     */
    private fun limitCheck(x: Float, writeSp: Boolean = false): Float {
        var scale: Float
        // Picks the first band whose threshold x does not exceed and returns that step's pixel
        // position. Example: if dip2px scales by a density of 2, x = 260 px is above mLimit2 (248)
        // but not above mLimit3 (398), giving scale 1.2 and a snapped x of 300 px.
        var result = (if (x <= mLimit1) {
            scale = mfSmall
            dip2px(mTick * 0, mActivity)
        } else if (x <= mLimit2) {
            scale = mfNormal
            dip2px(mTick * 1, mActivity)
        } else if (x <= mLimit3) {
            scale = mfMiddle
            dip2px(mTick * 2, mActivity)

        } else if (x <= mLimit4) {
            scale = mfBig
            dip2px(mTick * 3, mActivity)

        } else {
            scale = mfSuperBig
            dip2px(mTick * 4, mActivity)
        }).toFloat()
        // Only a release persists, and only when the band differs from the scale loaded at start,
        // so dropping the thumb back on the original step writes nothing and shows no dialog.
        if (writeSp) {
            if (scale != mFontScaleDefault) {
                SPUtils.putFloat(requireContext(), "key_font_scale", scale)
                showExit()
            }
        }
        showTickText(scale)
        _binding?.apply {
            // Applied on every call, so the preview tracks the finger before release.
            var size = mFontSize * scale
            tvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            tvAuthor1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            tvUser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        }
        return result
    }

    /**
     * The scale is matched by exact float equality against the same constants that get saved; a
     * stored value outside these five shows no tick and leaves the thumb where it is.
     */
    private fun showTickText(fontScale: Float, needPost: Boolean = false) {
        _binding?.apply {
            setVisible(tickSmall, false)
            setVisible(tickNormal, false)
            setVisible(tickMiddel, false)
            setVisible(tickBig, false)
            setVisible(tickSuperBig, false)
        }
        if (fontScale == mfSmall) {
            _binding?.tickSmall?.let { setVisible(it, true) }
            if (needPost) {
                // Deferred to the thumb's message queue; it feeds limitCheck an x just inside the
                // matching band (10 px under its upper threshold, or 10 px past the last one for
                // the largest step), then moves the thumb to the returned snap point. That
                // limitCheck call does not persist and calls back here without needPost, so it
                // does not recurse.
                _binding?.ivThumb?.post {
                    moveThumb(limitCheck(mLimit1.toFloat() - 10))
                }
            }
        } else if (fontScale == mfNormal) {
            _binding?.tickNormal?.let { setVisible(it, true) }
            if (needPost) {
                _binding?.ivThumb?.post {
                    moveThumb(limitCheck(mLimit2.toFloat() - 10))
                }
            }
        } else if (fontScale == mfMiddle) {
            _binding?.tickMiddel?.let { setVisible(it, true) }
            if (needPost) {
                _binding?.ivThumb?.post {
                    moveThumb(limitCheck(mLimit3.toFloat() - 10))
                }
            }
        } else if (fontScale == mfBig) {
            _binding?.tickBig?.let { setVisible(it, true) }
            if (needPost) {
                _binding?.ivThumb?.post {
                    moveThumb(limitCheck(mLimit4.toFloat() - 10))
                }
            }
        } else if (fontScale == mfSuperBig) {
            _binding?.tickSuperBig?.let { setVisible(it, true) }
            if (needPost) {
                _binding?.ivThumb?.post {
                    moveThumb(limitCheck(mLimit4.toFloat() + 10))
                }
            }
        }
    }

    private fun showExit() {
        // Sets a reset flag in preferences, schedules the package's launch intent through
        // AlarmManager one second ahead with RTC, then ends the process so the app starts again
        // under the new scale.
        val yesClick = DialogInterface.OnClickListener { dialog, which ->
            SPUtils.putBoolean(mActivity, "key_application_reset", true)
            activity?.packageManager?.let { packageManager ->
                activity?.application?.packageName?.let { name ->
                    val intent = packageManager.getLaunchIntentForPackage(name)
                    val restartIntent = PendingIntent.getActivity(
                        activity?.application, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val mgr = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // Kotlin indexed-assignment syntax; it calls AlarmManager.set(type,
                    // triggerAtMillis, operation).
                    mgr[AlarmManager.RTC, System.currentTimeMillis() + 1000] = restartIntent

                    System.exit(0)
                }
            }

        }
        // Writes the original scale back and re-places the thumb and tick on it.
        val noClick = DialogInterface.OnClickListener { dialog, which ->
            SPUtils.putFloat(mActivity, "key_font_scale", mFontScaleDefault)
            showTickText(mFontScaleDefault, true)
        }
        // Not cancelable, so the dialog can only be dismissed through the restart or the revert
        // button.
        val builder = SZTVAlertDialog.Builder(mActivity)
            .setMessage(R.string.font_change_tip)
            .setNegativeButton(R.string.cancel, noClick)
            .setPositiveButton(R.string.font_change_report, yesClick)
            .setCancelable(false).create().show()
    }
}
