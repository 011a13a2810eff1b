/*
 * Payment methods, each pairing a display key with a short code.
 */
package com.jalletec.android.domain.entities.response.recharge

enum class PaymentType(val key: String, var code: String) {
    CREDIT_CARD("Carta di credito", "CC"),
    PAYPAL("Paypal", "PP"),
    SOFORT("Sofort", "SU"),
    SATISPAY("Satispay", "SP");

    companion object {
        /**
         * Rebuilds the key map on each call, and a key that matches no constant yields null.
         */
        fun getPaymentTypeByKey(key: String): PaymentType? =
            PaymentType.values().associateBy(PaymentType::key)[key]
    }
}
