// Stand-in for the GreedyGame SDK's AdErrors: why a load failed.
package com.greedygame.core.models.general

class AdErrors(val message: String) {
    override fun toString() = message
}
