/*
 * Turns an ad's html into a WebView and reports only the first load outcome to the listener. The
 * caller gets the view back at once, before that outcome arrives.
 */
package app.ad.common.s2s.views

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.greedygame.core.AppConfig
import com.greedygame.core.network.model.responses.Ad

/**
 * Builds the web view of an S2S banner or interstitial from the ad's html
 */
object S2SViewFactory {

    interface LoadListener {
        fun onLoaded(ad: Ad)

        fun onFailed(error: String)
    }

    /** Loads the html into a new web view, or returns null when no web view can be made */
    fun createView(ad: Ad, listener: LoadListener): WebView? {
        val view = try {
            WebView(AppConfig.appContext)
        } catch (e: RuntimeException) {
            listener.onFailed("WebView unavailable: ${e.message}")
            return null
        }
        view.webViewClient = object : WebViewClient() {
            // Guards against double reports: a page that finishes after a main-frame error, or
            // finishes again, is not reported a second time.
            private var answered = false

            override fun onPageFinished(view: WebView, url: String?) = answer { listener.onLoaded(ad) }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors on subresources such as images are ignored, and only a main-frame failure
                // fails the ad.
                if (request.isForMainFrame) answer { listener.onFailed(error.description.toString()) }
            }

            private fun answer(result: () -> Unit) {
                if (!answered) {
                    answered = true
                    result()
                }
            }
        }
        // A null html loads an empty page rather than failing at once.
        view.loadDataWithBaseURL(null, ad.nativeMediatedAsset.html ?: "", "text/html", "utf-8", null)
        return view
    }
}
