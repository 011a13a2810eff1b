/*
 * Wraps a voucher renewal reply: ok is required, while missing message or data decode as null.
 */
package com.jalletec.android.domain.entities.response.renew_voucher

import kotlinx.serialization.Serializable

@Serializable
data class RenewVoucherResponse(
    val ok: Int,
    val message: String? = null,
    val data: RenewVoucherData? = null
)
