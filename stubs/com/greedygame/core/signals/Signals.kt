// Stand-in for the GreedyGame SDK's ad signals: an ad became available, or was found invalid.
package com.greedygame.core.signals

data class AdAvailableSignal(val campaignId: String, val requestId: String)

data class AdInvalidSignal(val campaignId: String, val requestId: String, val adInvalidError: String)
