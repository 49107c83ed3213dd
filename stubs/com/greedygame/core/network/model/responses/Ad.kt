// Stand-in for the GreedyGame SDK's ad response models: Ad, its Partner and its TemplateMeta.
package com.greedygame.core.network.model.responses

import com.greedygame.core.models.core.NativeMediatedAsset

class Ad(
        val campaignId: String?,
        val sessionId: String?,
        val partner: Partner?,
        val nativeMediatedAsset: NativeMediatedAsset,
        val extras: Map<String, String>?,
        val templateMeta: TemplateMeta
)

/** The network serving an ad: its name, placement and, for S2S banners, the banner type */
class Partner(val name: String?, val placementId: String? = null, val bannerType: Int? = null)

/** Where the ad's template comes from, and its version ("v1" or "v2") */
class TemplateMeta(val url: String, private val version: String) {
    var localPath: String? = null

    fun getVersion() = version
}
