/*
 * Gson maps the publicKey field of the getPublicKey JSON reply here.
 */
package com.jalletec.webchat

data class PublicKeyResponseBody(val publicKey: String)
