/*
 * Coordinates template preparation for one ad session and fans the outcome out to every template
 * listener registered under it. downloadAssets wraps the urls in an immediate-priority cache
 * request. onCrash turns any exception into an ordinary failure. BridgeTemplateListener records
 * the final state and notifies each waiting listener.
 */
package app.ad.mediation

import android.content.Context
import app.ad.base.AssetInterface
import app.ad.base.CrashInterface
import app.ad.base.TemplateListener
import app.ad.base.cache.CacheReqModel
import app.ad.network.request.Priority
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Prepares the template of one session for every listener waiting on it. It downloads through
 * the asset manager for the template managers, and a crash fails the template.
 */
class TemplateManagerBridge(builder: Builder) : AssetInterface, CrashInterface {

    enum class State { INITIALIZED, PROCESSING, READY, FAILED }

    val context = builder.context
    /**
     * The ad, nativeMediatedAsset, assetManager and templateListener are required, and building
     * without any of them throws.
     */
    val ad = builder.ad!!
    val partner = builder.partner
    val nativeAdAsset = builder.nativeMediatedAsset!!
    val campaignBasePath = builder.campaignBasePath ?: ""
    private val assetManager = builder.assetManager!!
    val id = ad.sessionId ?: ""
    /**
     * finish is the only shown code that changes this, and the last result wins.
     */
    var state = State.INITIALIZED

    /** Listeners waiting for the result, keyed by the hash of [id] */
    val listeners = hashMapOf<Int, MutableList<TemplateListener>>(
            id.hashCode() to CopyOnWriteArrayList(listOf(builder.templateListener!!)))

    override fun downloadAssets(urls: List<String>, path: String, listener: AssetManager.CacheListener) =
            assetManager.cache(CacheReqModel(urls, path, Priority.IMMEDIATE), listener)

    /**
     * A fresh inner listener is used, so a crash follows the same path as any other failure.
     */
    override fun onCrash(error: Throwable) = BridgeTemplateListener().onTemplateFailed("Template crashed: $error")

    /** Keeps the result and hands it to the waiting listeners */
    inner class BridgeTemplateListener : TemplateListener {
        override fun onTemplateReady() = finish(State.READY) { it.onTemplateReady() }

        override fun onTemplateFailed(error: String) = finish(State.FAILED) { it.onTemplateFailed(error) }
    }

    /**
     * Listeners are cleared after notifying, so a second result updates state but reaches no one
     * unless new listeners were added.
     */
    private fun finish(result: State, notify: (TemplateListener) -> Unit) {
        state = result
        listeners[id.hashCode()]?.let { waiting ->
            waiting.forEach(notify)
            waiting.clear()
        }
    }

    class Builder(val context: Context) {
        var assetManager: AssetManager? = null
        var ad: Ad? = null
        var partner: Partner? = null
        var nativeMediatedAsset: NativeMediatedAsset? = null
        var templateListener: TemplateListener? = null
        var campaignBasePath: String? = null
    }

    companion object {
        /** One bridge per session, keyed by the hash of the session id */
        val bridges = ConcurrentHashMap<Int, TemplateManagerBridge>()
    }
}
