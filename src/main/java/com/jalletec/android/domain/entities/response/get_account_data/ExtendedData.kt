/*
 * Plain holder of seven string flags and attributes, none of which accepts null; unlike the
 * dealers and web-view responses, it carries no serializable annotation.
 */
package com.jalletec.android.domain.entities.response.get_account_data

data class ExtendedData(
    val TISMultiserviziFlag: String,
    val TISSpecialProjectFlag: String,
    val TISPubblicaAmministrazione: String,
    val TISAttribute1: String,
    val TISAttribute2: String,
    val TISAttribute3: String,
    val TISAttribute4: String
)
