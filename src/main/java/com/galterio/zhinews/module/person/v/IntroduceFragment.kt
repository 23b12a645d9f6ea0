/*
 * Shows a fixed introduction text under the about-introduce title; the text is held as a
 * hard-coded string rather than a resource.
 */
package com.galterio.zhinews.module.person.v

import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.IntroduceFragmentBinding

class IntroduceFragment : SZTVFragment() {

    /**
     * Leading full-width spaces indent the first line in the manner of a Chinese paragraph.
     */
    private val mIntroduceStr =
        "　　直新闻，直抵人心 直通世界。" +
                "直新闻出自国内顶尖新闻团队--" +
                "示例电视台《直播港澳台》团队。该团队创造了" +
                "《直播港澳台》、" +
                "《军情直播间》" +
                "《决胜制高点》、" +
                "《关键洞察力》、" +
                "《直说》等系列新闻品牌，全面覆盖电视端、移动端，" +
                "为数亿受众提供有深度、有广度，又正派又好懂的国际政经、安全防务内容。"
    private var _binding: IntroduceFragmentBinding? = null
    override fun createView() = R.layout.introduce_fragment

    override fun initViews(rootView: View?) {
        rootView?.let { _binding = IntroduceFragmentBinding.bind(it) }

        setBarTitle(R.string.about_introduce)
        _binding?.tvIntroduce?.text = mIntroduceStr
    }

    /**
     * Empty overrides: this screen has no data to load and no state to set up.
     */
    override fun initData() {}

    override fun initVariables() {}
}
