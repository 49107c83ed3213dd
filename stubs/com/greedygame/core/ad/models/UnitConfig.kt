// Stand-in for the GreedyGame SDK's UnitConfig: the ad unit a request is for.
package com.greedygame.core.ad.models

class UnitConfig(val unitId: String)
