package com.jalletec.android.domain.entities.remote_config

import kotlinx.serialization.Serializable
import unnamed.wi1

/**
 * URL della sezione parental control della configurazione remota.
 */
@Serializable
data class ParentalTab (
    @wi1("activation_url")
    val activation_url: String,
    @wi1("support_url")
    val support_url: String,
    @wi1("kaspersky_support_url")
    val kaspersky_url: String
)
