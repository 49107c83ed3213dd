// Stand-in for the GreedyGame SDK's app-open ad: GGAppOpenAds loads with loadAd(unitId) once the
// SDK is started and shows the loaded ad with show(activity) (opened, then closed, posted); its
// AppOpenAdsEventsListener hears each step.
package com.greedygame.core.app_open_ads.general

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ad.base.utils.Logger
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.models.general.AdErrors
import com.greedygame.core.network.model.responses.Ad

enum class AdOrientation { PORTRAIT }

interface AppOpenAdsEventsListener {
    fun onAdLoaded()

    fun onAdLoadFailed(cause: AdErrors)

    fun onAdClosed()

    fun onAdOpened()

    fun onAdShowFailed()
}

object GGAppOpenAds {
    private var orientation = AdOrientation.PORTRAIT
    private var listener: AppOpenAdsEventsListener? = null
    private var ad: Ad? = null

    @JvmStatic
    fun setOrientation(orientation: AdOrientation) {
        this.orientation = orientation
    }

    @JvmStatic
    fun setListener(listener: AppOpenAdsEventsListener?) {
        this.listener = listener
    }

    /** Loads an app-open ad for the unit */
    @JvmStatic
    fun loadAd(unitId: String) {
        if (!GreedyGameAds.isSdkInitialized()) {
            post { listener?.onAdLoadFailed(AdErrors("SDK not initialized")) }
            return
        }
        GreedyGameAds.requestAd(AppConfig.appContext, unitId,
                { ad = it; listener?.onAdLoaded() }, { listener?.onAdLoadFailed(AdErrors(it)) })
    }

    /** Shows the loaded ad */
    @JvmStatic
    fun show(activity: Activity) {
        val shown = listener
        if (ad == null) {
            post { shown?.onAdShowFailed() }
            return
        }
        Logger.d("GGAppOpen", "Showing ${ad?.campaignId} in $orientation on ${activity.localClassName}")
        ad = null
        post { shown?.onAdOpened() }
        post { shown?.onAdClosed() }
    }

    private fun post(step: () -> Unit) = Handler(Looper.getMainLooper()).post(step)
}
