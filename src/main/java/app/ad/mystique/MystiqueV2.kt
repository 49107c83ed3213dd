/*
 * Holds the shared state of v2 template preparation in one instance: the context, the asset
 * downloader, the template url and the listener to tell. MystiqueDownloadCallback reports a
 * finished download to that listener.
 */
package app.ad.mystique

import android.content.Context
import app.ad.base.AssetInterface
import app.ad.base.TemplateListener
import app.ad.base.cache.CacheResModel
import app.ad.base.cache.CacheStatus
import app.ad.base.utils.Logger
import app.ad.mediation.AssetManager
import com.greedygame.core.AppConfig
import java.io.File

/**
 * Prepares v2 templates: an empty url means the default templates, any other url is
 * downloaded into [templatePath]
 */
class MystiqueV2 private constructor() {
    var context: Context? = null
    /**
     * This must be assigned before use, since reading it unset throws.
     */
    lateinit var assetInterface: AssetInterface
    var templateUrl = ""
    var templateListener: TemplateListener? = null

    companion object {
        val instance = MystiqueV2()

        /**
         * The path is recomputed from AppConfig.basePath on every read.
         */
        val templatePath: String
            get() = AppConfig.basePath + File.separator + "mystique"
    }
}

/**
 * Reports a v2 template download to the listener set when the download started
 */
class MystiqueDownloadCallback(mystique: MystiqueV2, private val url: String) : AssetManager.CacheListener {
    /**
     * The listener is captured at construction, so replacing the instance's listener during a
     * download does not redirect this result.
     */
    private val listener = mystique.templateListener

    override fun onCacheResult(cacheResModel: CacheResModel) {
        Logger.d("MystqV2", "Template $url: ${cacheResModel.message}")
        if (cacheResModel.status == CacheStatus.SUCCESS) {
            listener?.onTemplateReady()
        } else {
            listener?.onTemplateFailed(cacheResModel.message)
        }
    }
}
