/*
 * Serializable body with the old and new passwords; id, cnum and name default to empty strings
 * and, being var, can be set after construction.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(val oldpwd: String, val newpwd: String,
                            var id: String="", var cnum:String="" , var name : String="")
