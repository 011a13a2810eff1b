package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Applies the default minimum fetch interval to the remote config settings.
 */
internal val RemoteConfigSettingsBuilder: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    minimumFetchIntervalInSeconds = com.google.firebase.remoteconfig.internal.b.i
}
