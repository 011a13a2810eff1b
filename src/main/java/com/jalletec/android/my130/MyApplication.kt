/*
 * Application entry point that wires the process-wide services once, in a fixed order, before any
 * activity starts: dependency injection first, then tracking, which relies on it, then the chat
 * client and its notification channel. Its companion lets any activity open a content item, either
 * in the in-app web view or in an external app.
 */
package com.jalletec.android.my130

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.jalletec.android.domain.entities.remote_config.ContentItem
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.my130.view.common.webview.WebViewActivity
import com.jalletec.webchat.ChatApiClientUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.AppContext
import unnamed.DataModule
import unnamed.TrackingConfig
import unnamed.appModule

/**
 * The app: starts Koin with every module of the code, then the tracking code (the system property
 * my130.tracking.url, when set, names a stand-in tracking server), points the chat library at its
 * back end (the system property my130.chat.url, when set, names a stand-in), creates the "chat"
 * notification channel the push service posts to, and opens the NG config's content items.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MyApplication)
            // The other modules of the code come in through these three's includes.
            modules(appModule, unnamed.factoryModule, DataModule.dataModule)
        }
        // Tracking adds its own modules to the started Koin, so it starts after it.
        AppContext.getInstance().init(
            this,
            TrackingConfig(
                System.getProperty(TRACKING_URL_PROPERTY) ?: getString(R.string.tracking_domain),
                getString(R.string.tracking_id)
            )
        )
        // The chat library is set up at launch, so the activities and the push service find its
        // back-end address and keys already in place; the system property, when present, wins over
        // the resource.
        ChatApiClientUtil.init(
            System.getProperty(CHAT_URL_PROPERTY) ?: getString(R.string.chat_back_end_url),
            getString(R.string.chat_bot_api_key),
            getString(R.string.chat_firebase_api_key)
        )
        // Notification channels exist only from Android O on; older versions post notifications
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets chat notifications show as heads-up; creating a channel that
            // already exists leaves the user's settings for it unchanged.
            val channel = NotificationChannel("chat", getString(R.string.chat_channel_name), NotificationManager.IMPORTANCE_HIGH)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    companion object ContentItemNavigator {
        const val CHAT_URL_PROPERTY = "my130.chat.url"
        const val TRACKING_URL_PROPERTY = "my130.tracking.url"

        /**
         * Opens [item]: an "app" target in the app's web view, any other in the browser.
         */
        fun openContentItem(activity: Activity, item: ContentItem) {
            val intent = if (item.target == ContentUrls.TARGET_APP) {
                // The url travels in the WEBVIEW_URL extra of an explicit intent.
                Intent(activity, WebViewActivity::class.java).putExtra("WEBVIEW_URL", item.url)
            } else {
                // Any other target goes to whatever app handles the url; if none does,
                // startActivity throws ActivityNotFoundException.
                Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
            }
            activity.startActivity(intent)
        }
    }
}
