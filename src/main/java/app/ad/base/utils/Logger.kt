/*
 * Sends debug messages to the Android log under the given tag.
 */
package app.ad.base.utils

import android.util.Log

object Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
