/*
 * Holds a single required Code string, nested one level down inside GenericAttrMap's attrMap
 * property.
 */
package com.jalletec.android.domain.entities.response.get_account_data

data class AttrMap(
    val Code: String
)
