// Stand-in for the GreedyGame SDK's GGAdview: loadAd(listener) loads an ad for its unit id and
// shows it as plain text views, no taller than the ads max height.
package com.greedygame.core.adview.general

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.models.general.AdErrors

class GGAdview(context: Context) : LinearLayout(context) {
    var unitId = ""
    var adsMaxHeight = 0
    /** The stand-in never reloads by itself */
    val refreshPolicy = RefreshPolicy.MANUAL

    enum class RefreshPolicy { MANUAL }

    init {
        orientation = VERTICAL
    }

    /** Loads an ad; the listener hears onAdLoaded or onAdLoadFailed. */
    fun loadAd(listener: AdLoadCallback) {
        GreedyGameAds.requestAd(context, unitId, { ad ->
            removeAllViews()
            ad.nativeMediatedAsset.run { listOf(title, desc, cta) }
                    .forEach { addView(TextView(context).apply { text = it }) }
            listener.onAdLoaded()
        }, { listener.onAdLoadFailed(AdErrors(it)) })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val capped = adsMaxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ||
                MeasureSpec.getSize(heightMeasureSpec) > adsMaxHeight)
        super.onMeasure(widthMeasureSpec,
                if (capped) MeasureSpec.makeMeasureSpec(adsMaxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
