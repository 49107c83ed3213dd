// Stand-in for the GreedyGame SDK's NativeMediatedAsset: the texts, urls and html of an ad.
package com.greedygame.core.models.core

class NativeMediatedAsset(
        val title: String? = null,
        val icon: String? = null,
        val desc: String? = null,
        val cta: String? = null,
        val html: String? = null,
        var extras: Map<String, String>? = null
) {
    /** The urls the ad needs cached before it is shown */
    fun getAssetUrls(): List<String> = listOfNotNull(icon).filter { it.isNotEmpty() }
}
