/*
 * Lists six mobile event kinds; reordering them changes each constant's ordinal, and renaming one
 * changes its name string.
 */
package com.jalletec.android.domain.entities.request

enum class EventTypeEnum {
    Mobile_Call,
    Mobile_SMS,
    Mobile_MMS,
    Mobile_GPRS,
    Mobile_Recharge,
    Mobile_Fee,
}
