/*
 * Holds the hex-encoded AES IV and the bot's web chat base URL.
 */
package com.jalletec.webchat

data class ChatConfig(val iv: String, val botBaseUrl: String)
