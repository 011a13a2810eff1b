/*
 * Holds a dealer address as eight nullable, mutable strings for kotlinx.serialization.
 */
package com.jalletec.android.domain.entities.response.dealers

import kotlinx.serialization.Serializable

@Serializable
data class AddressItem (
    var vicino: String?,
    var nome: String?,
    var toponimia: String?,
    var indirizzo: String?,
    var indirizzo_num: String?,
    var comune: String?,
    var cap: String?,
    var provincia: String?
)
