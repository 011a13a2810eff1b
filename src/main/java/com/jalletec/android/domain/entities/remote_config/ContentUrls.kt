package com.jalletec.android.domain.entities.remote_config

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * URL dei contenuti della configurazione remota.
 *
 * Gestisce i riferimenti alle URL dinamiche per le policy legali e altri contenuti
 */
@Serializable
data class ContentUrls(
    @SerializedName("privacy_policy")
    val privacyPolicy: ContentItem,

    @SerializedName("parental_control")
    val parentalTab: ParentalTab
) {
    /**
     * Const values are inlined into calling code, so changing them requires recompiling every
     * caller.
     */
    companion object {
        const val TARGET_APP = "app"
        const val TARGET_EXTERNAL = "external"
    }
}
