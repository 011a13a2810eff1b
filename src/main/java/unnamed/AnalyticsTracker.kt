/*
 * AnalyticsTracker turns integer-keyed parameter maps into string-keyed maps and hands them to the
 * app component for event and screen tracking. trackEvent adds "_android" to the name, gives each
 * event parameter key a "ck" prefix, merges in CustomParams built from globalParams, and calls
 * trackCustomEvent. trackScreen builds the same kind of map from pageParams with a "cg" prefix. It
 * also collects install info, user and session ids and the app version into a TrackRequest, sends
 * a broadcast, and then launches page tracking. Both shared maps are read at call time, so entries
 * must be set before the tracking call to be included.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.launch

object AnalyticsTracker {
    @JvmField
    val globalParams = mutableMapOf<Int, String>() // for global parameters

    /**
     * Only trackScreen reads this map, and it turns each entry into a "cg"-prefixed key.
     */
    val pageParams = mutableMapOf<Int, String>() // for content group parameters

    fun trackEvent(name: String, eventParams: Map<Int, String>) {
        val action = "${name}_android"
        val webTrackingValues = mutableMapOf<String, String>()
        val customParams = CustomParams(globalParams)
        val appComponent = AppContext.getAppComponent()
        // resolves the lazy tracking handler
        appComponent.customEventTracker

        val eventData = mutableMapOf<String, String>()
        eventData.putAll(webTrackingValues)

        val numberedParams = mutableMapOf<String, String>()
        if (eventParams.isNotEmpty()) {
            // For example, entry 3 to "x" becomes "ck3" to "x".
            eventParams.forEach { numberedParams["ck" + it.key] = it.value }
        }
        eventData.putAll(numberedParams)
        // Later putAll calls overwrite earlier keys, so CustomParams entries win over any numbered
        // key with the same name.
        eventData.putAll(customParams.toMap())

        appComponent.trackCustomEvent(action, eventData)

        Logger.d("Action tracked <$name>")
    }

    fun trackScreen(context: Context?, screenName: String) {
        // A null context tracks nothing and logs nothing.
        context?.let {
            val contentGroup = pageParams
            val screenField = "${screenName}_android"
            val extras = mutableMapOf<String, String>()

            val customParams = CustomParams(globalParams)
            val appComponent = AppContext.getAppComponent()
            // resolves the lazy tracking handler
            appComponent.customEventTracker

            val webTrackingValues = mutableMapOf<String, String>()
            webTrackingValues.putAll(extras)

            val numberedParams = mutableMapOf<String, String>()
            if (contentGroup.isNotEmpty()) {
                for ((key, value) in contentGroup) {
                    numberedParams["cg$key"] = value
                }
            }
            // The "is" entry is added on every screen call, even when pageParams is empty.
            numberedParams["is"] = ""

            webTrackingValues.putAll(numberedParams)
            webTrackingValues.putAll(customParams.toMap())

            appComponent.ensureInitialized()
            val pageTracker = appComponent.pageTracker
            val installInfo = InstallUtils.installInfo(appComponent.context)
            val userId = AppContext.getAppComponent().sessions.userId()
            val sessionId = AppContext.getAppComponent().sessions.sessionId()
            val nameContext = appComponent.context
            val versionName = nameContext.packageManager.getPackageInfo(nameContext.packageName, 0).versionName
            val codeContext = appComponent.context
            // longVersionCode exists from API 28 (P). Older devices fall back to the int
            // versionCode.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                codeContext.packageManager.getPackageInfo(codeContext.packageName, 0).longVersionCode.toString()
            } else {
                codeContext.packageManager.getPackageInfo(codeContext.packageName, 0).versionCode.toString()
            }
            val request = TrackRequest(
                screenField,
                installInfo,
                userId,
                sessionId,
                versionName,
                versionCode,
            )

            val isOptOut = appComponent.isOptOut
            val eventContext = appComponent.context
            val pageEvent = TrackCustomPage.Params(request, webTrackingValues, isOptOut, eventContext)
            val coroutineDispatchers = appComponent.coroutineDispatchers

            val intelligenceData = request.installInfo
            // A failed broadcast is swallowed, so page tracking still goes ahead.
            try {
                eventContext.sendBroadcast(Intent("webtrekk.to.mapp.event")
                    .setClassName(eventContext, "com.appoxee.MappIntelligenceListener")
                    .addCategory(eventContext.applicationContext.packageName)
                    .putExtra("INTELLIGENCE_DATA", intelligenceData)
                    .setType("PAGE"))
            } catch (e: Exception) {}

            // Opt-out stops only the page tracking. The broadcast above has already been sent
            // either way.
            if (!pageEvent.optOut) {
                // Tracking runs asynchronously on the IO dispatcher, so the log below does not
                // confirm delivery.
                pageTracker.scope.launch(coroutineDispatchers.ioDispatcher + InstallUtils.exceptionHandler(pageTracker.logger)) {
                    pageTracker.trackCustomPage(pageEvent)
                }
            }

            Logger.d("Screen tracked <$screenName>")
        }
    }

    fun trackSimpleEvent(event: String) {
        // The empty map skips the "ck" loop, so only CustomParams entries are sent.
        trackEvent(name = event, eventParams = mapOf())
    }
}
