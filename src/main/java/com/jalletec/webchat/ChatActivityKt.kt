/*
 * Intent extra key for the account number, and the close-chat URL.
 */
@file:JvmName("ChatActivityKt")

package com.jalletec.webchat

const val KEY_ACCOUNT_NUMBER = "ACCOUNT_NUMBER"
internal const val BACK_URL = "https://closechatfromapp.it"
