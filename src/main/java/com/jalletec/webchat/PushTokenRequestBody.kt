/*
 * JSON body for the register and deregister calls; the customer number goes in user.
 */
package com.jalletec.webchat

data class PushTokenRequestBody(val user: String, val token: String)
