/*
 * Serializable body whose id, cnum and name have no defaults, so each must be given when the
 * object is created.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountRequest(var id: String , var cnum:String , var name : String)
