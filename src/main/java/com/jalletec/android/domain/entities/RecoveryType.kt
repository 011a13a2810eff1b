/*
 * Enum of recovery kinds, each carrying a fixed parameter string.
 */
package com.jalletec.android.domain.entities

enum class RecoveryType(val parameters: String) {
    PASSWORD("MyTis_Pwd"),
    PIN("Pin"),
    CUSTOMER_NUMBER("Cust_Nnum")
}
