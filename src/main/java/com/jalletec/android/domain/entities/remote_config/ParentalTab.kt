package com.jalletec.android.domain.entities.remote_config

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * URL della sezione parental control della configurazione remota.
 */
@Serializable
data class ParentalTab (
    @SerializedName("activation_url")
    val activation_url: String,
    @SerializedName("support_url")
    val support_url: String,
    @SerializedName("kaspersky_support_url")
    val kaspersky_url: String
)
