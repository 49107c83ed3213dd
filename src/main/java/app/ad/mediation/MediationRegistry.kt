/*
 * A process-wide singleton holding a concurrent map of mediation bases keyed by string.
 */
package app.ad.mediation

import java.util.concurrent.ConcurrentHashMap

/**
 * The mediation base of each session
 */
class MediationRegistry private constructor() {
    val mediationBases = ConcurrentHashMap<String, MediationBase>()

    companion object {
        val instance = MediationRegistry()
    }
}
