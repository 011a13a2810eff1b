/*
 * Both functions read the package's PackageInfo again on each call.
 */
package unnamed

import android.content.Context
import android.os.Build

/**
 * The app's version name, as the tracked requests carry it.
 */
fun Context.getAppVersion(): String =
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/**
 * The app's version code; longVersionCode exists only from API 28.
 */
fun Context.getAppBuild(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    packageManager.getPackageInfo(packageName, 0).longVersionCode.toString()
} else {
    // versionCode is deprecated from API 28, hence the suppression. Both branches give the code as
    // decimal text.
    @Suppress("DEPRECATION")
    packageManager.getPackageInfo(packageName, 0).versionCode.toString()
}
