// Stand-in for the GreedyGame SDK's interstitial listener, GGInterstitialEventsListener.
package com.greedygame.core.interstitial.general

import com.greedygame.core.models.general.AdErrors

interface GGInterstitialEventsListener {
    fun onAdLoaded()

    fun onAdLoadFailed(cause: AdErrors)

    fun onAdClosed()

    fun onAdOpened()

    fun onAdShowFailed()
}
