/*
 * Plays a Lottie asset once in a given view, keeping the view visible only while it runs. A
 * bridging listener forwards each callback to the optional caller listener. On end or cancel it
 * also detaches itself, so repeated calls on the same view do not pile up bridges.
 */
package com.galterio.zhinews.common.utils

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.galterio.zhinews.module.common.setVisible

object LottieAnimUtils {
    fun showLottie(lottieView: LottieAnimationView, assetName: String, listener: Animator.AnimatorListener? = null) {
        val listenerBridge = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Detaching first means a later showLottie call on this view cannot trigger this
                // bridge's hide. setVisible(false) runs only here; on cancel the view keeps its
                // current visibility.
                lottieView.removeAnimatorListener(this)
                lottieView.setVisible(false)
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                listener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener?.onAnimationRepeat(animation)
            }
        }
        lottieView.setVisible(true)
        lottieView.setAnimation(assetName)
        lottieView.addAnimatorListener(listenerBridge)
        lottieView.playAnimation()
    }
}
