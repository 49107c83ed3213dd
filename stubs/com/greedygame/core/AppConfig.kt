// Stand-in for the GreedyGame SDK's AppConfig: which partners may serve, the SDK config, and the
// app context and folder (basePath) the SDK works with.
package com.greedygame.core

import android.content.Context
import app.ad.common.SdkConfig
import java.io.File

class AppConfig(context: Context, val sdkConfig: SdkConfig) {
    var enableFacebook = true
    var enableAdmob = true
    var enableMopub = true

    init {
        appContext = context.applicationContext
        basePath = File(context.filesDir, "greedygame").path
    }

    companion object {
        lateinit var appContext: Context
        var basePath = ""
    }
}
