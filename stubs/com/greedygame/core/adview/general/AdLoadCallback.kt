// Stand-in for the GreedyGame SDK's ad view load listener, AdLoadCallback.
package com.greedygame.core.adview.general

import com.greedygame.core.models.general.AdErrors

interface AdLoadCallback {
    fun onAdLoaded()

    fun onAdLoadFailed(cause: AdErrors)

    fun onUiiOpened()

    fun onReadyForRefresh()

    fun onUiiClosed()
}
