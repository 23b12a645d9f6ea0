/*
 * A bottom-anchored dialog offers three choices: take a photo, choose from the album, or cancel.
 * The first two are forwarded to IPhotoControlListener and then the dialog dismisses itself, while
 * cancel only dismisses it.
 */
package com.galterio.zhinews.module.person.v.account

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.databinding.SelectPicTakePhotoDialogBinding

class SelectPicTakePhotoDialog(
    context: Context,
    private val mListener: IPhotoControlListener?,
    inflater: LayoutInflater? = null
) : SZTVDialog(context) {

    private var _binding: SelectPicTakePhotoDialogBinding? = null
    /**
     * Falls back to an inflater built from the dialog's context when none is passed in.
     */
    private val mInflater = inflater ?: LayoutInflater.from(context)

    override fun createContentView(): View {
        // Inflated with a null parent, so the root's own layout params from the XML are not
        // applied here.
        return mInflater.inflate(R.layout.select_pic_take_photo_dialog, null)
    }

    override fun initViews(contentView: View?) {
        contentView?.let {
            _binding = SelectPicTakePhotoDialogBinding.bind(contentView)
        }

        _binding?.apply {
            tvTakePhoto.setOnClickListener(mOnSingleClickListener)
            tvSelectFromAlbum.setOnClickListener(mOnSingleClickListener)
            tvCancel.setOnClickListener(mOnSingleClickListener)

        }
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing. With a null listener, a
     * choice only closes the dialog.
     */
    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.tvTakePhoto -> {
                mListener?.takePhoto()
                dismiss()
            }

            R.id.tvSelectFromAlbum -> {
                mListener?.takeAlbum()
                dismiss()
            }

            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * PersonalInfoFragment implements this to open the camera or the gallery.
     */
    interface IPhotoControlListener {
        fun takePhoto()
        fun takeAlbum()
    }

}
