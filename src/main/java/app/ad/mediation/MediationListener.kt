/*
 * A mediation listener gets the outcome of a partner load, and an event listener gets free-text
 * partner events.
 */
package app.ad.mediation

import com.greedygame.core.models.core.NativeMediatedAsset

/**
 * Told what a partner load gave: the ad's native assets, or why it failed
 */
interface MediationListener {
    fun onNativeAsset(nativeMediatedAsset: NativeMediatedAsset)

    fun onMediationFailed(errorCodes: String)
}

/**
 * Told of the events of a loaded partner ad (clicks, impressions, display)
 */
fun interface AdEventListener {
    fun onAdEvent(event: String)
}
