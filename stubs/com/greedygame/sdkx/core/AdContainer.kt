// Stand-in for the GreedyGame SDK's AdContainer: holds the ad being processed.
package com.greedygame.sdkx.core

import com.greedygame.core.network.model.responses.Ad

class AdContainer(val ad: Ad)
