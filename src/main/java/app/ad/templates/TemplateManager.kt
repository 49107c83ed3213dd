/*
 * Holds what v1 template preparation needs: the downloader, an optional crash handler, a map from
 * local path to template url, and the listener. TemplateDownloadCallback, given the urls of one
 * download, copies each cached file to every path mapped to it and then reports ready.
 */
package app.ad.templates

import android.content.Context
import app.ad.base.AssetInterface
import app.ad.base.CrashInterface
import app.ad.base.TemplateListener
import app.ad.base.cache.CacheResModel
import app.ad.base.cache.CacheStatus
import app.ad.mediation.AssetManager
import com.greedygame.core.AppConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import java.io.File
import java.io.IOException

/**
 * Prepares v1 templates: each url is downloaded into [templatePath], then copied to the local
 * paths that [unitPathMap] gives it
 */
class TemplateManager(builder: Builder) {
    /**
     * This is required, and a builder without an asset interface throws.
     */
    val assetInterface: AssetInterface = builder.assetInterface!!
    val crashInterface = builder.crashInterface
    val unitPathMap = builder.unitPathMap
    val templateListener = builder.templateListener

    class Builder(val context: Context) {
        var assetInterface: AssetInterface? = null
        var crashInterface: CrashInterface? = null
        var unitPathMap: HashMap<String, String>? = null
        var nativeAdAsset: NativeMediatedAsset? = null
        var templateListener: TemplateListener? = null
    }

    companion object {
        val templatePath: String
            get() = AppConfig.basePath + File.separator + "templates"
    }
}

/**
 * Copies the downloaded templates of [urls] to their local paths and reports to the manager's listener
 */
class TemplateDownloadCallback(private val manager: TemplateManager, private val urls: List<String>)
    : AssetManager.CacheListener {

    override fun onCacheResult(cacheResModel: CacheResModel) {
        if (cacheResModel.status != CacheStatus.SUCCESS) {
            manager.templateListener?.onTemplateFailed(cacheResModel.message)
            return
        }
        try {
            // Several paths may map to one url, and each gets its own overwritten copy, e.g. {a:
            // u1, b: u1, c: u2} with urls [u1] copies u1's file to a and b only.
            manager.unitPathMap?.filterValues { it in urls }?.forEach { (path, url) ->
                AssetManager.fileFor(url, TemplateManager.templatePath).copyTo(File(path), true)
            }
        } catch (e: IOException) {
            // A copy failure goes to the crash handler and ready is not sent, and without a crash
            // handler nothing is reported.
            manager.crashInterface?.onCrash(e)
            return
        }
        manager.templateListener?.onTemplateReady()
    }
}
