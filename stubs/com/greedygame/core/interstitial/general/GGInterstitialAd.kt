// Stand-in for the GreedyGame SDK's GGInterstitialAd: m.d() loads an ad for the unit id, m.g() or
// m.c(activity) shows it (opened, then closed, posted); the listener set by a() hears each step.
package com.greedygame.core.interstitial.general

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import c.g.b.j.a.a_2
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.network.model.responses.Ad
import c.g.b.l.a.a_2 as AdError

class GGInterstitialAd(private val context: Context, private val unitId: String) {
    private var listener: a_2? = null

    @JvmField
    val m = Controller()

    fun a(listener: a_2) {
        this.listener = listener
    }

    inner class Controller {
        private var ad: Ad? = null

        /** Whether an ad is loaded */
        fun b() = ad != null

        fun c(activity: Activity) = g()

        fun d() = GreedyGameAds.requestAd(context, unitId,
                { ad = it; listener?.onAdLoaded() }, { listener?.a(AdError(it)) })

        fun g() {
            val shown = listener
            val main = Handler(Looper.getMainLooper())
            if (ad == null) {
                main.post { shown?.g() }
                return
            }
            ad = null
            main.post { shown?.d() }
            main.post { shown?.c() }
        }
    }
}
