/*
 * Subclasses supply loadAd and report through onLoaded, onFailed and onEvent. The base stores the
 * outcome as a closure so it can be replayed to listeners that arrive later. A listener appended
 * to listeners after the result is stored is served only on its next load call.
 */
package app.ad.mediation

import android.content.Context
import app.ad.base.utils.Logger
import app.ad.common.SdkConfig
import com.greedygame.core.AppConfig
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.sdkx.core.AdContainer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loads one partner ad for every listener that asks for it: the first [load] starts the load,
 * and the result goes to the listeners waiting for it, or to later ones when they call [load]
 */
abstract class MediationBase(builder: Builder) {
    protected val context = builder.context
    protected val ad = builder.adContainer.ad
    /**
     * Both the partner and its placement id must be set, or construction throws.
     */
    protected val placementId = builder.partner!!.placementId!!
    private val eventListener = builder.listener
    private val unitId = builder.unitConfig?.unitId
    private val appId = builder.sdkConfig?.appId

    var listeners: List<MediationListener> = CopyOnWriteArrayList(listOfNotNull(builder.mediationListener))

    private var started = false
    /**
     * Once set, the outcome is kept, and a later onLoaded or onFailed replaces it.
     */
    private var result: ((MediationListener) -> Unit)? = null

    /**
     * A call made while the load is still running does nothing, and its listeners are served when
     * the result arrives.
     */
    fun load() {
        if (result != null) {
            deliver()
        } else if (!started) {
            started = true
            Logger.d("MedBase", "Loading ${ad.partner?.name} $placementId for unit $unitId of $appId")
            loadAd()
        }
    }

    /** Starts the partner's load, which ends in [onLoaded] or [onFailed] */
    protected abstract fun loadAd()

    protected fun onLoaded(asset: NativeMediatedAsset) {
        result = { it.onNativeAsset(asset) }
        deliver()
    }

    protected fun onFailed(error: String) {
        result = { it.onMediationFailed(error) }
        deliver()
    }

    protected fun onEvent(event: String) {
        eventListener?.onAdEvent("${ad.partner?.name} $event")
    }

    /**
     * Each listener is served once: the list is swapped for an empty one before notifying, so a
     * repeated deliver does not reach it again.
     */
    private fun deliver() {
        val waiting = listeners
        listeners = CopyOnWriteArrayList()
        waiting.forEach(result!!)
    }

    class Builder(val context: Context) {
        lateinit var adContainer: AdContainer
        var partner: Partner? = null
        var appConfig: AppConfig? = null
        var sdkConfig: SdkConfig? = null
        var basePath: String? = null
        var assetManager: AssetManager? = null
        var mediationListener: MediationListener? = null
        var listener: AdEventListener? = null
        var unitConfig: UnitConfig? = null
    }

    companion object {
        /** One mediation base per ad, keyed by [createKey] */
        val instances = ConcurrentHashMap<String, MediationBase>()

        /**
         * The key joins the session, partner name and placement id, e.g. "s1:admob:p9", and a
         * missing part appears as null.
         */
        fun createKey(ad: Ad) = "${ad.sessionId}:${ad.partner?.name}:${ad.partner?.placementId}"
    }
}
