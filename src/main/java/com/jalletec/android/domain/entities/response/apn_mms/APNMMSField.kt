/*
 * Holds one APN or MMS carrier setting, decoded with kotlinx.serialization.
 */
package com.jalletec.android.domain.entities.response.apn_mms

import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String, so ports, flags and auth types arrive as text that callers
 * must parse themselves.
 */
@Serializable
data class APNMMSField(
    val name: String?,
    val p_type: String?,
    val apn: String?,
    val user: String?,
    val password: String?,
    val authtype: String?,
    val passwordRequired: String?,
    val p_home: String?,
    val p_pwd_required: String?,
    val p_use_proxy: String?,
    val mmsc: String?,
    val mms: String?,
    val mmsport: String?,
    val p_protection: String?,
    val p_session: String?
)
