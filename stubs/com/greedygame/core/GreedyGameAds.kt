// Stand-in for the GreedyGame SDK's GreedyGameAds: start-up state, and the ad request its ad units
// (GGAdview, GGInterstitialAd, the app-open ad) share. A request builds an ad response from the
// unit id and passes it through AdProcessor, which readies the ad or rejects it.
package com.greedygame.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ad.base.utils.HashUtils
import app.ad.base.utils.Logger
import app.ad.common.SdkConfig
import app.ad.mediation.AdEventListener
import app.ad.mediation.AdProcessor
import app.ad.mediation.AssetManager
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.TemplateMeta
import com.greedygame.sdkx.core.AdContainer
import java.io.File
import java.util.UUID

class GreedyGameAds {
    companion object {
        /** Test-only switch: while true every response lacks its campaign id, so AdProcessor rejects it. */
        @JvmField
        var noFill = false

        private var initialized = false

        fun isSdkInitialized() = initialized

        /**
         * Starts the SDK: its config sets the app context and folder the SDK works with. It is
         * ready at once, so the stand-in has nothing to tell the listener.
         */
        fun initWith(context: Context, listener: Any?) {
            configFor(context)
            initialized = true
        }

        private fun configFor(context: Context) = AppConfig(context, SdkConfig(context.packageName))

        /** Requests an ad for the unit; the answer comes on the main looper. */
        internal fun requestAd(context: Context, unitId: String, loaded: (Ad) -> Unit, failed: (String) -> Unit) {
            val appConfig = configFor(context)
            // The icon is a file written here, cached by AdProcessor from its file:// url
            val icon = File(context.cacheDir, "gg_icon_" + HashUtils.hash(unitId))
            icon.writeText("Icon $unitId")
            val asset = NativeMediatedAsset(title = "Ad $unitId", icon = icon.toURI().toString(),
                    desc = "Sponsored by $unitId", cta = "Open")
            val ad = Ad(if (noFill) null else "campaign-$unitId", UUID.randomUUID().toString(), Partner("s2s"),
                    asset, mapOf("unit_id" to unitId), TemplateMeta("", "v2"))
            val processor = AdProcessor.Builder(context).apply {
                this.appConfig = appConfig
                sdkConfig = appConfig.sdkConfig
                assetManager = AssetManager()
                listener = AdEventListener { Logger.d("GGAds", "$unitId $it") }
                unitConfig = UnitConfig(unitId)
            }.build()
            Handler(Looper.getMainLooper()).post {
                processor.processAd(AdContainer(ad), AppConfig.basePath + File.separator + "campaigns",
                        { loaded(it.ad) }, failed)
            }
        }
    }
}
