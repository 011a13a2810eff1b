/*
 * Holds the renewal result text carried in a voucher renewal response's data.
 */
package com.jalletec.android.domain.entities.response.renew_voucher

import kotlinx.serialization.Serializable

@Serializable
class RenewVoucherData(
    val voucherRenewResult: String,
)
