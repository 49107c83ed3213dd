/*
 * Logs and records ad signals before passing them to an optional callback, with typed subclasses
 * for available and invalid signals. The record is one list shared by every task of every type.
 */
package app.ad.mediation

import app.ad.base.utils.Logger
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends an ad signal: logs it, keeps it among the last [KEPT] sent, then tells the callback
 */
open class SignalTask<T : Any>(private val signal: T, private val callback: ((T) -> Unit)?) {

    fun send() {
        Logger.d("Signals", "Sent $signal")
        sent.add(signal)
        // Each send trims at most one entry, so with KEPT at 50 the 51st send drops the oldest.
        if (sent.size > KEPT) sent.removeAt(0)
        callback?.invoke(signal)
    }

    companion object {
        private const val KEPT = 50

        /** The last signals sent, oldest first */
        @JvmField
        val sent = CopyOnWriteArrayList<Any>()
    }
}

class AdAvailableSignalTask(signal: AdAvailableSignal, callback: ((AdAvailableSignal) -> Unit)?)
    : SignalTask<AdAvailableSignal>(signal, callback)

class AdInvalidSignalTask(signal: AdInvalidSignal, callback: ((AdInvalidSignal) -> Unit)?)
    : SignalTask<AdInvalidSignal>(signal, callback)
