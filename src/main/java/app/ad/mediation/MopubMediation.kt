/*
 * Loads one MoPub native ad for the placement and reports the result to MediationBase. The loaded
 * ad's content is not read: success returns the ad's existing asset, and failure reports the error
 * code's name.
 */
package app.ad.mediation

import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.ViewBinder
import com.welvovel.newghds1_app.R

/**
 * MoPub partners load a MoPub native ad, drawn with the small MoPub native layout
 */
class MopubMediation(builder: MediationBase.Builder) : MediationBase(builder) {
    override fun loadAd() {
        val native = MoPubNative(context, placementId, object : MoPubNative.MoPubNativeNetworkListener {
            override fun onNativeLoad(nativeAd: NativeAd) = onLoaded(ad.nativeMediatedAsset)

            override fun onNativeFail(errorCode: NativeErrorCode) = onFailed(errorCode.name)
        })
        // The renderer is registered before the request is made.
        native.registerAdRenderer(MoPubStaticNativeAdRenderer(ViewBinder.Builder(R.layout.ad_mopub_small_native).build()))
        native.makeRequest()
    }
}
