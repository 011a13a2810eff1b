/*
 * Wraps one required AttrMap under attrMap, adding a nesting level around its Code value.
 */
package com.jalletec.android.domain.entities.response.get_account_data

data class GenericAttrMap(
    val attrMap: AttrMap
)
