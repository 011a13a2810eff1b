package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

/**
 * "result_Set6": [
 *             {
 *                 "Record6": [
 *                     {
 *                         "EVENT_TYPE": "CDRSUMMARY",
 *                         "Amount": "-7.00",
 *                         "TransactionDescription": "Telefonata nazionale verso qualsiasi numero nazionale isoradio o digitale cellulare (inclusa numerazione prefissata e roaming automatico)",
 *                         "Cdr_Date": "20230613",
 *                         "TransactionType": "C",
 *                         "ChannelCode": "VOCE",
 *                         "Tot_Cdrs": "11"
 *                     },
 */
@Serializable
data class GetSIMTrafficResultSet6(val Record6: List<Record6Data>) {
    /**
     * Every field is nullable with a null default, so a record missing any key still deserializes.
     * Values stay JSON strings: Amount "-7.00" and Cdr_Date "20230613" must be parsed by callers.
     */
    @Serializable
    data class Record6Data(
        var EVENT_TYPE: String? = null,
        var Amount: String? = null,
        var TransactionDescription: String? = null,
        var Cdr_Date: String? = null,
        var TransactionType: String? = null,
        var ChannelCode: String? = null,
        var Tot_Cdrs: String? = null,
    ) {
    }
}
