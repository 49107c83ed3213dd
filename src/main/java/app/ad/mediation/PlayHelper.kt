/*
 * Reads the installed version of the Google Play services package through the package manager on
 * every access.
 */
package app.ad.mediation

import android.content.pm.PackageManager
import com.greedygame.core.AppConfig

/**
 * Google Play services on the device
 */
object PlayHelper {
    /** The installed version of Google Play services, 0 when it is missing */
    val playServicesVersion: Int
        get() = try {
            // The integer versionCode is deprecated but still returned.
            @Suppress("DEPRECATION")
            AppConfig.appContext.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
}
