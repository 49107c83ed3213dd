/*
 * Adapts S2S web view load results to MediationListener. Success forwards the ad's existing native
 * asset and failure forwards the message, and banners behave exactly like interstitials.
 */
package app.ad.mediation

import app.ad.common.s2s.views.S2SViewFactory
import com.greedygame.core.network.model.responses.Ad

/**
 * Hands the loaded S2S interstitial back to its listener, or why it failed
 */
open class S2SInterstitialLoadListener(private val listener: MediationListener) : S2SViewFactory.LoadListener {
    override fun onLoaded(ad: Ad) = listener.onNativeAsset(ad.nativeMediatedAsset)

    override fun onFailed(error: String) = listener.onMediationFailed(error)
}

/**
 * Hands the loaded S2S banner back to its listener, or why it failed
 */
class S2SBannerLoadListener(listener: MediationListener) : S2SInterstitialLoadListener(listener)
