/*
 * Pairs two version descriptors, one labelled latest, one mandatory.
 */
package com.jalletec.android.domain.entities.config

data class AppVersioning(
    val latest: AppVersionDesc,
    val mandatory: AppVersionDesc
)
