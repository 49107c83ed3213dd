/*
 * Adapts AdMob's loaders to MediationBase: each loadAd starts one AdMob request for the placement
 * and routes its callback into onLoaded or onFailed. Only the native loader builds a new asset
 * from the loaded ad's headline, body and call to action. The full-screen and app-open loaders
 * just confirm the load and return the asset the ad already carried. The banner, rewarded and
 * rewarded-interstitial partners reuse the native or interstitial loading unchanged.
 */
package app.ad.mediation

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.greedygame.core.models.core.NativeMediatedAsset

/**
 * AdMob native and banner partners load a native ad through the AdMob AdLoader and hand back its texts
 */
open class AdmobNativeMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() {
        val loader = AdLoader.Builder(context, placementId)
                .forNativeAd {
                    // The loaded native ad object is not kept, and only its three texts leave this
                    // callback.
                    onLoaded(NativeMediatedAsset(title = it.headline, desc = it.body, cta = it.callToAction))
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.message)
                })
                .build()
        loader.loadAd(AdRequest.Builder().build())
    }
}

/**
 * A banner partner loads a native ad, not a banner view, through the inherited loader.
 */
class AdmobBannerMediation(builder: MediationBase.Builder) : AdmobNativeMediation(builder)

/**
 * AdMob full screen partners (interstitial, rewarded, rewarded interstitial) load an interstitial
 */
open class AdmobInterstitialMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() = InterstitialAd.load(context, placementId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
        // The loaded interstitial object is dropped, and success is reported with the ad's
        // existing asset.
        override fun onAdLoaded(loaded: InterstitialAd) = onLoaded(ad.nativeMediatedAsset)

        override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.message)
    })
}

class AdmobRewardedMediation(builder: MediationBase.Builder) : AdmobInterstitialMediation(builder)

class AdmobRewardedInterstitialMediation(builder: MediationBase.Builder) : AdmobInterstitialMediation(builder)

/**
 * AdMob app open partners load an app open ad
 */
class AdmobAppOpenMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() = AppOpenAd.load(context, placementId, AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(loaded: AppOpenAd) = onLoaded(ad.nativeMediatedAsset)

        override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.message)
    })
}
