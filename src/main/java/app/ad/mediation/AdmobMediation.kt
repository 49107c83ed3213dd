package app.ad.mediation

import c.f.b.d.a.c_2
import c.f.b.d.a.e_2
import c.f.b.d.a.f_2
import c.f.b.d.a.m
import c.f.b.d.a.c0.a_2
import c.f.b.d.a.c0.b_2
import c.f.b.d.f.a.ap
import c.f.b.d.f.a.zo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.greedygame.core.models.core.NativeMediatedAsset

/**
 * AdMob native and banner partners load a native ad through the AdMob AdLoader and hand back its texts
 */
open class AdmobNativeMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() {
        val loader = e_2.a_2(context, placementId)
                .b { onLoaded(NativeMediatedAsset(title = it.f(), desc = it.d(), cta = it.e())) }
                .c(object : c_2() {
                    override fun onAdFailedToLoad(error: m) = onFailed(error.b)
                })
                .a()
        loader.c_4.a0(loader.a.a(loader.b, ap(zo())))
    }
}

class AdmobBannerMediation(builder: MediationBase.Builder) : AdmobNativeMediation(builder)

/**
 * AdMob full screen partners (interstitial, rewarded, rewarded interstitial) load an interstitial
 */
open class AdmobInterstitialMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() = a_2.a(context, placementId, f_2(f_2.a_2()), object : b_2() {
        override fun onAdLoaded(loaded: a_2) = onLoaded(ad.nativeMediatedAsset)

        override fun onAdFailedToLoad(error: m) = onFailed(error.b)
    })
}

class AdmobRewardedMediation(builder: MediationBase.Builder) : AdmobInterstitialMediation(builder)

class AdmobRewardedInterstitialMediation(builder: MediationBase.Builder) : AdmobInterstitialMediation(builder)

/**
 * AdMob app open partners load an app open ad
 */
class AdmobAppOpenMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() = AppOpenAd.load(context, placementId, f_2(f_2.a_2()),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(loaded: AppOpenAd) = onLoaded(ad.nativeMediatedAsset)

        override fun onAdFailedToLoad(error: m) = onFailed(error.b)
    })
}
