// Stand-in for the GreedyGame SDK's app-open ad (hidden names c.g.b.h.b.*): the singleton c_2.a
// loads with a(unitId) once the SDK is started and shows the loaded ad with b(activity) (opened,
// then closed, posted); its listener b_2 hears each step.
package c.g.b.h.b

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ad.base.utils.Logger
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.network.model.responses.Ad
import c.g.b.l.a.a_2 as AdError

/** Orientation of the app-open ad */
enum class a_2 { PORTRAIT }

/** App-open ad listener */
interface b_2 {
    fun onAdLoaded()

    /** Load failed */
    fun a(error: AdError)

    /** Closed */
    fun c()

    /** Opened */
    fun d()

    /** Show failed */
    fun g()
}

class c_2 private constructor() {
    private var orientation = a_2.PORTRAIT
    private var listener: b_2? = null
    private var ad: Ad? = null

    fun e(orientation: a_2) {
        this.orientation = orientation
    }

    fun d(listener: b_2?) {
        this.listener = listener
    }

    /** Loads an app-open ad for the unit */
    fun a(unitId: String) {
        if (!GreedyGameAds.isSdkInitialized()) {
            post { listener?.a(AdError("SDK not initialized")) }
            return
        }
        GreedyGameAds.requestAd(AppConfig.appContext, unitId,
                { ad = it; listener?.onAdLoaded() }, { listener?.a(AdError(it)) })
    }

    /** Shows the loaded ad */
    fun b(activity: Activity) {
        val shown = listener
        if (ad == null) {
            post { shown?.g() }
            return
        }
        Logger.d("GGAppOpen", "Showing ${ad?.campaignId} in $orientation on ${activity.localClassName}")
        ad = null
        post { shown?.d() }
        post { shown?.c() }
    }

    private fun post(step: () -> Unit) = Handler(Looper.getMainLooper()).post(step)

    companion object {
        @JvmField
        val a = c_2()
    }
}
