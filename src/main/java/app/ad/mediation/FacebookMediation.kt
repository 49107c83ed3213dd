/*
 * Bridges the Audience Network SDK to MediationBase by making each mediation object its own native
 * and interstitial ad listener. Subclasses only choose which ad to build in loadAd. Load success
 * and errors go to onLoaded or onFailed, while display, click, impression and media events go to
 * the event listener as text.
 */
package app.ad.mediation

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.greedygame.core.models.core.NativeMediatedAsset

/**
 * Facebook partners load through the Audience Network SDK; native ads hand back their texts
 */
abstract class FacebookMediation(builder: MediationBase.Builder) : MediationBase(builder),
        NativeAdListener, InterstitialAdListener {

    /** Loads a native or native banner ad */
    protected fun loadNative(nativeAd: NativeAdBase) =
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build())

    /**
     * A native or native banner ad supplies its advertiser name, body and call to action, while an
     * interstitial keeps the ad's existing asset.
     */
    override fun onAdLoaded(partnerAd: Ad) = onLoaded(if (partnerAd is NativeAdBase) NativeMediatedAsset(
            title = partnerAd.advertiserName, desc = partnerAd.adBodyText, cta = partnerAd.adCallToAction)
    else ad.nativeMediatedAsset)

    override fun onError(partnerAd: Ad, adError: AdError) = onFailed(adError.errorMessage)

    /**
     * onEvent prefixes the partner name, so for partner fan a click becomes "fan clicked".
     */
    override fun onMediaDownloaded(partnerAd: Ad) = onEvent("media downloaded")

    override fun onAdClicked(partnerAd: Ad) = onEvent("clicked")

    override fun onLoggingImpression(partnerAd: Ad) = onEvent("impression")

    override fun onInterstitialDisplayed(partnerAd: Ad) = onEvent("displayed")

    override fun onInterstitialDismissed(partnerAd: Ad) = onEvent("dismissed")
}

class FacebookNativeMediation(builder: MediationBase.Builder) : FacebookMediation(builder) {
    override fun loadAd() = loadNative(NativeAd(context, placementId))
}

class FacebookBannerMediation(builder: MediationBase.Builder) : FacebookMediation(builder) {
    override fun loadAd() = loadNative(NativeBannerAd(context, placementId))
}

/**
 * Facebook interstitial and rewarded partners load an interstitial
 */
open class FacebookInterstitialMediation(builder: MediationBase.Builder) : FacebookMediation(builder) {
    override fun loadAd() {
        val interstitial = InterstitialAd(context, placementId)
        interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(this).build())
    }
}

/**
 * Rewarded partners load a plain interstitial through the inherited loadAd.
 */
class FacebookRewardedMediation(builder: MediationBase.Builder) : FacebookInterstitialMediation(builder)
