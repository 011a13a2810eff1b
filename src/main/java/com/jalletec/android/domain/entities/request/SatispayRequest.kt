/*
 * Carries id, cnum, name, phone and amount, all as plain strings.
 */
package com.jalletec.android.domain.entities.request

data class SatispayRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val phone: String,
    val amount: String

)
