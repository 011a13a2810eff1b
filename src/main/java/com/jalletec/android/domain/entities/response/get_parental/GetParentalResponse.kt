/*
 * Carries one nullable url value, so callers must handle its absence.
 */
package com.jalletec.android.domain.entities.response.get_parental

data class GetParentalResponse(
    val url: String?,
)
