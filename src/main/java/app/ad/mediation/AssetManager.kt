/*
 * Each cache request runs as one task on a single worker thread shared by all instances, so
 * requests are handled one at a time in the order given. Every url is written to a file named by
 * its hash, replacing any earlier copy. The first IOException stops the batch and fails the whole
 * request, and files already written are left in place.
 */
package app.ad.mediation

import android.os.Handler
import android.os.Looper
import app.ad.base.cache.CacheReqModel
import app.ad.base.cache.CacheResModel
import app.ad.base.cache.CacheStatus
import app.ad.base.utils.HashUtils
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

/**
 * Asset cache: copies the content of each url (file:// or http(s)) into the request's base path
 * on a worker thread, and reports the result on the main looper
 */
class AssetManager {

    interface CacheListener {
        fun onCacheResult(cacheResModel: CacheResModel)
    }

    fun cache(request: CacheReqModel, listener: CacheListener) {
        worker.execute {
            val result = try {
                request.urls.forEach { url ->
                    val file = fileFor(url, request.basePath)
                    // The parent is the base path itself, created on demand.
                    file.parentFile?.mkdirs()
                    val connection = URL(url).openConnection().apply {
                        // Connecting and reading each give up after 15 seconds.
                        connectTimeout = TIMEOUT_MS
                        readTimeout = TIMEOUT_MS
                    }
                    connection.getInputStream().use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                }
                // For example, two urls give "Cached 2 assets".
                CacheResModel(CacheStatus.SUCCESS, "Cached ${request.urls.size} assets")
            } catch (e: IOException) {
                CacheResModel(CacheStatus.FAILURE, "Asset caching failed: $e")
            }
            // Both success and failure results are posted to the main thread.
            Handler(Looper.getMainLooper()).post { listener.onCacheResult(result) }
        }
    }

    companion object {
        private const val TIMEOUT_MS = 15000
        private val worker = Executors.newSingleThreadExecutor()

        /** The file the content of the url is cached in */
        fun fileFor(url: String, basePath: String) = File(basePath, HashUtils.hash(url))
    }
}
