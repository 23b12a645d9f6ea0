/*
 * Collects a feedback text capped at 300 characters plus up to three pictures, submits them
 * through FeedBackViewModel and closes the screen on success. initViews binds the layout and wires
 * the character counter, and initVariables then uses that binding to attach the view model
 * observer and the picture grid, so the binding must exist first or the grid gets no adapter.
 * mList is shared with the grid adapter: grid clicks either remove a picture or open a
 * camera/gallery dialog whose callback appends to it. Submitting checks the content and login, and
 * results come back through onFeedBackSubmitDataChanged.
 */
package com.galterio.zhinews.module.person.v

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.databinding.FeedbackFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.person.adapter.GridPicAdapter
import com.galterio.zhinews.module.person.helper.PictureSelectorHelper
import com.galterio.zhinews.module.person.v.account.SelectPicTakePhotoDialog
import com.galterio.zhinews.module.person.vm.FeedBackViewModel
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.utils.Utils
import java.io.File

class FeedbackFragment : SZTVFragment(), OnItemViewClickListener<LocalMedia?> {
    /**
     * Passed to the adapter and also used to work out how many more pictures the gallery may
     * return.
     */
    private val MAX_PIC_NUM = 3
    private val GRID_COLUMN = 4
    private val CONTENT_MAX_LENGTH = 300

    private var _binding: FeedbackFragmentBinding? = null

    private var mViewModel: FeedBackViewModel? = null
    private var mSelectPicTakePhotoDialog: SelectPicTakePhotoDialog? = null

    /**
     * Shared by reference with GridPicAdapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    private val mList: MutableList<LocalMedia> = mutableListOf()

    private var mAdapter: GridPicAdapter? = null

    override fun createView(): Int = R.layout.feedback_fragment

    override fun initViews(view: View?) {
        view?.let { _binding = FeedbackFragmentBinding.bind(it) }
        _binding?.etContent?.requestFocus()
        // The length filter stops input at the cap, so the counter never goes past 300/300.
        _binding?.etContent?.filters = arrayOf(InputFilter.LengthFilter(CONTENT_MAX_LENGTH))
        // Seeds the counter before any edit, for example "0/300" for an empty field.
        _binding?.tvContentLength?.text =
            "${_binding?.etContent?.text?.length ?: 0}/${CONTENT_MAX_LENGTH}"

        _binding?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recomputed after every edit, so typing twelve characters shows "12/300".
            override fun afterTextChanged(s: Editable?) {
                _binding?.tvContentLength?.text =
                    "${s?.toString()?.length ?: 0}/${CONTENT_MAX_LENGTH}"
            }
        })
        Utils.selectionLast(_binding?.etContent)
        _binding?.btnSubmit?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initData() {

    }

    override fun initVariables() {

        mViewModel =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory)[FeedBackViewModel::class.java]
        mViewModel?.feedBackLiveData?.observe(this) {
            onFeedBackSubmitDataChanged(it)
        }

        // The adapter gets the same mList instance and the picture cap.
        mAdapter = GridPicAdapter(mActivity, mList, MAX_PIC_NUM).apply {
            setOnItemViewClickListener(this@FeedbackFragment)
        }
        val layoutManager = GridLayoutManager(mActivity, GRID_COLUMN)
        _binding?.recyclerView?.layoutManager = layoutManager
        _binding?.recyclerView?.adapter = mAdapter

        arguments?.let {
            val title = it.getString("key_title")
            setBarTitle(title)

            // When the title passed under "key_title" equals this fixed string, the hint switches
            // to the feed_back_jubao_content_hint text.
            if (title == "\u4e3e\u62a5") {
                _binding?.etContent?.setHint(getString(R.string.feed_back_jubao_content_hint))
            }
        }
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: LocalMedia?) {
        when (v?.id) {
            R.id.ivDelete -> {
                itemData?.let {
                    mList.remove(itemData)
                    mAdapter?.notifyDataSetChanged()
                }
            }

            R.id.contentView -> {
                // A position at or past mList.size has no picture behind it. With two pictures, a
                // click at position 2 opens the dialog.
                if (position >= mList.size) {
                    //show takePhotoDialog
                    openPhotoAlbum()
                }
            }
        }

    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                //请求服务端提交反馈
                startSubmit()
            }
        }
    }

    /**
     * 打开相册或拍照
     */
    private fun openPhotoAlbum() {
        // Returns early so a second dialog is not stacked over one already showing.
        if (mSelectPicTakePhotoDialog != null && mSelectPicTakePhotoDialog!!.isShowing) {
            return
        }
        val callback = object : OnResultCallbackListener<LocalMedia> {

            // Non-empty results are appended to the shared list. Null or empty results change
            // nothing.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (!result.isNullOrEmpty()) {
                    mList.addAll(result)
                    mAdapter?.notifyDataSetChanged()
                }
            }

            override fun onCancel() {

            }

        }
        // Computed once when the dialog is built. With one picture stored, the gallery may return
        // 3 - 1 = 2. The camera path does not use it.
        val selectNum = MAX_PIC_NUM - mList.size
        mSelectPicTakePhotoDialog =
            SelectPicTakePhotoDialog(mActivity, object : SelectPicTakePhotoDialog.IPhotoControlListener {
                override fun takePhoto() {
                    //take photo
                    PictureSelectorHelper.openCamera(this@FeedbackFragment, callback)
                }

                override fun takeAlbum() {
                    //take album
                    PictureSelectorHelper.openGallery(this@FeedbackFragment, selectNum, callback)
                }

            })
        mSelectPicTakePhotoDialog?.show()
    }

    /**
     * 开始提交
     */
    private fun startSubmit() {
        // Trimming makes whitespace-only input count as empty, which leads to the toast branch.
        val content = _binding?.etContent?.text?.toString()?.trim()
        if (!content.isNullOrEmpty()) {
            val pics = mList.map {
                return@map File(it.realPath)
            }
            // If this check fails, the method returns and nothing is sent.
            if (!checkIsLogged(true)) return

            mViewModel?.feedBackSubmit(content, pics, UserManager.getInstance(mActivity).userId)

        } else {
            showToast(R.string.feed_back_content_empty)
            _binding?.etContent?.requestFocus()
        }
    }

    /**
     * 提交反馈的数据返回处理
     */
    private fun onFeedBackSubmitDataChanged(data: ResponseWrapper<Boolean>?) {
        // A null wrapper or any unlisted state falls to the else branch, which shows the raw state
        // in a toast.
        when (data?.state) {
            1553 -> {
                showLoadingView()
            }

            1555 -> {
                showNormalView()
            }

            1556 -> {
                showToast(data.msg)
                showNormalView()
            }

            // The view is restored first. Only a true payload shows the success toast and finishes
            // with RESULT_OK. Otherwise the message is shown and the form stays open for another
            // try.
            1554 -> {
                showNormalView()
                if (data.data == true) {
                    showToast(getString(R.string.add_feedback_success))
                    finish(Activity.RESULT_OK)
                } else {
                    showToast(data.msg)
                }
            }

            else -> {
                showToast("Not handler the state code:${data?.state}")
            }
        }
    }
}
