/*
 * Here ok is an Int, unlike the string ok elsewhere; data may be null.
 */
package com.jalletec.android.domain.entities.response.get_account_data

data class GetAccountDataResponse(
    val ok: Int,
    val message: String? = null,
    val data: AccountData?
)
