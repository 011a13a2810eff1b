/*
 * Declares exactly three constants, SIM, ADSL and VOICE, with no fields or behavior.
 */
package com.jalletec.android.domain.entities.response.get_all_offers

enum class TypeEnum {
    SIM, ADSL, VOICE
}
