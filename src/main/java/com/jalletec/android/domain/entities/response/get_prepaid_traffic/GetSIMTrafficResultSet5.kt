/*
 * Holds one decoded result set: a list of records with nullable string fields and an optional
 * nested credit object.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

/**
 * Record5 has no default, so decoding fails when that key is absent.
 */
@Serializable
data class GetSIMTrafficResultSet5(
    val Record5: List<Record5Data>,
    ) {

    /**
     * Every field defaults to null, so missing keys decode as null; amounts and dates stay
     * unparsed strings.
     */
    @Serializable
    data class Record5Data(
        var EVENT_TYPE: String? = null,
        var Amount: String? = null,
        var Credito_Erogato: String? = null,
        var Credito_Pre_Ricarica: CreditoPreRicarica? = null,
        var Credito_Tot: String? = null,
        var Wallet_Name: String? = null,
        var Cdr_Date: String? = null,
        var TransactionType: String? = null,
        var ChannelCode: String? = null,
        var TransactionId: String? = null,
        var TransactionDescription: String? = null,
        var Remarks: String? = null,
        var Tot_Cdrs: String? = null,
    )

    /**
     * Decoded from the Credito_Pre_Ricarica object; absent fields become null.
     */
    @Serializable
    data class CreditoPreRicarica (
        var walletMain: String? = null,
        var walletMainPromo: String? = null,
        var walletDebito: String? = null,
    )
}
