/*
 * Three callback contracts join template preparation to its caller: one hears ready or failed, one
 * downloads urls into a path, and one hears exceptions.
 */
package app.ad.base

import app.ad.mediation.AssetManager

/**
 * Told when the template of an ad is ready or has failed
 */
interface TemplateListener {
    fun onTemplateReady()

    fun onTemplateFailed(error: String)
}

/**
 * Downloads assets for the template managers
 */
interface AssetInterface {
    fun downloadAssets(urls: List<String>, path: String, listener: AssetManager.CacheListener)
}

/**
 * Told when template preparation breaks with an exception
 */
interface CrashInterface {
    fun onCrash(error: Throwable)
}
