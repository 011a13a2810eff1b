/*
 * Serializable holder for a single integer result, shaped the same as DeleteAccount.
 */
package com.jalletec.android.domain.entities.response.setaccountinfo

import kotlinx.serialization.Serializable

@Serializable
data class SetAccountInfo(
    val result: Int
)
