/*
 * Shows a centred dialog with a title and HTML content taken from a NewDetailsBean. The close icon
 * only dismisses it. The confirm button dismisses it and then asks the system to open a fixed web
 * address with an ACTION_VIEW intent. The three theme hooks are empty, so a theme change leaves
 * this dialog as it is.
 */
package com.galterio.zhinews.module.popup.v

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import com.lxj.xpopup.core.CenterPopupView
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.DialogPointRuleBinding
import com.galterio.zhinews.module.live.bean.NewDetailsBean

class PointRulePop(context: Context,
                    val newsDetailBean: NewDetailsBean)
    : CenterPopupView(context)
{

    private var _binding: DialogPointRuleBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_point_rule

    override fun onCreate() {
        super.onCreate()

        _binding = DialogPointRuleBinding.bind(popupImplView)

        _binding?.tvKnow?.setOnClickListener {
            dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            val url="https://www.newsapp.example/app/"
            intent.setData(Uri.parse(url))
            context.startActivity(intent)
        }

        _binding?.ivClose?.setOnClickListener {
            dismiss()
        }

        _binding?.run {
            tvTitle.text=newsDetailBean.title
            // The content is parsed as HTML, so its markup is rendered as styled text.
            tvContent.setText(Html.fromHtml(newsDetailBean.content))
        }
    }

    /**
     * Left empty on purpose, so the dialog's look does not change with the dark, light or default
     * theme.
     */
    override fun applyDarkTheme() {
    }

    override fun applyLightTheme() {
    }

    override fun applyTheme() {
    }
}
