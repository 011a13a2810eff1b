/*
 * Models one voucher offer from a get-all-offers response, keeping dates as strings.
 */
package com.jalletec.android.domain.entities.response.get_all_offers

import kotlinx.serialization.Serializable

/**
 * Defaults let missing JSON fields decode to empty strings, or null for the request fields.
 */
@Serializable
data class VoucherEntity(
    val assetId: String = "",
    val optInEnable: String = "",
    val voucherOfferDescription: String = "",
    val voucherDuration: String = "",
    val voucherStartDate: String = "",
    val voucherEndDate: String = "",
    val requestAction: String? = null,  // 'DISCONNECT' | 'RENEW'
    val requestDate: String? = null,
    val channel: String? = null,        // 'SIEBEL'
    val newOfferStartDate: String = "",
    val newOfferDescription: String = "",
){
    companion object {
        /**
         * Day, month, then four-digit year, slash-separated.
         */
        const val DATE_PATTERN = "dd/MM/yyyy"
        /**
         * Matched against requestAction, which stays null when absent.
         */
        const val REQUEST_ACTION_RENEW = "RENEW"
        const val REQUEST_ACTION_DISCONNECT= "DISCONNECT"
        const val CHANNEL_WEB = "SIEBEL"
        const val CHANNEL_SIEBEL = "SIEBEL"
        const val CHANNEL_APP = "SIEBEL"
    }
}
