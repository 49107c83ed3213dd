// Stand-in for the GreedyGame SDK's GGInterstitialAd: loadAd() loads an ad for the unit id, show()
// or show(activity) shows it (opened, then closed, posted); the listener set by setListener()
// hears each step.
package com.greedygame.core.interstitial.general

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.models.general.AdErrors
import com.greedygame.core.network.model.responses.Ad

class GGInterstitialAd(private val context: Context, private val unitId: String) {
    private var listener: GGInterstitialEventsListener? = null
    private var ad: Ad? = null

    fun setListener(listener: GGInterstitialEventsListener) {
        this.listener = listener
    }

    fun isAdLoaded() = ad != null

    fun loadAd() = GreedyGameAds.requestAd(context, unitId,
            { ad = it; listener?.onAdLoaded() }, { listener?.onAdLoadFailed(AdErrors(it)) })

    fun show(activity: Activity) = show()

    fun show() {
        val shown = listener
        val main = Handler(Looper.getMainLooper())
        if (ad == null) {
            main.post { shown?.onAdShowFailed() }
            return
        }
        ad = null
        main.post { shown?.onAdOpened() }
        main.post { shown?.onAdClosed() }
    }
}
