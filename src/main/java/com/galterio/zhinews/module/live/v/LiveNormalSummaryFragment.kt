/*
 * Shows the live summary as rich content in a web view created in code. The text comes from the
 * KEY_LIVE_SUMMARY argument, which both initVariables and initData read, and it defaults to an
 * empty string when missing. initData then builds the web view and adds it to the llWeb container
 * from the binding.
 */
package com.galterio.zhinews.module.live.v

import android.view.View
import android.webkit.WebView

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.LiveNormalSummaryFragmentBinding
import com.galterio.zhinews.views.CustomWebView

class LiveNormalSummaryFragment : SZTVFragment() {

    private var _binding: LiveNormalSummaryFragmentBinding? = null

    private var mContent = ""

    override fun createView(): Int {
        return R.layout.live_normal_summary_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding = LiveNormalSummaryFragmentBinding.bind(view)
        }
    }

    override fun initVariables() {
        arguments?.apply {
            mContent = getString("KEY_LIVE_SUMMARY")?:""
        }
    }

    override fun initData() {
        arguments?.apply {
            mContent = getString("KEY_LIVE_SUMMARY")?:""
            // Runs only when arguments exist, so a fragment without arguments shows no web view at
            // all.
            initWebViewAndSetContent()
        }
    }


    private fun initWebViewAndSetContent(){
        val webView = CustomWebView(requireContext())
        webView.doLoadRichData(mContent)
        // Every callback is left empty, so page-finished, image, video, image-list and share
        // events produce no action here.
        webView.setCallBackOnPageFinished(object : CustomWebView.CallBackOnPageFinished{
            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun openImage(position: Int, src: String?, aryImages: Array<String>?) {

            }

            override fun openVideo(currentSrc: String?, currentDur: String?) {

            }

            override fun getImages(aryImages: Array<String>?) {
            }

            override fun share(
                shareTitle: String?,
                shareDes: String?,
                shareImagePath: String?,
                shareUrl: String?
            ) {
                
            }

        })
        // If the binding was never created, the web view is not attached, because the null-aware
        // calls skip the addView.
        _binding?.llWeb?.addView(webView)
    }

}
