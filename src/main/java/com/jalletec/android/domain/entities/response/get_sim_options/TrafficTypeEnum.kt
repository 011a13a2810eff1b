/*
 * Three traffic type constants; unlike the response classes, the enum is not marked @Serializable.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

enum class TrafficTypeEnum {
    SMS, VOCE, DATI
}
