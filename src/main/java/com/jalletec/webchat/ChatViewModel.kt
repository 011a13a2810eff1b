/*
 * Encrypts an account number for the web chat and builds the chat page URL that carries it.
 * encryptAccountNumber returns Base64 text, which getWebChatUrl URL-encodes into the cipher route
 * under conf.botBaseUrl.
 */
package com.jalletec.webchat

import android.util.Base64
import androidx.lifecycle.ViewModel
import java.net.URLEncoder
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider

class ChatViewModel(private val conf: ChatConfig) : ViewModel()
{
    private val webChatUrl = "${conf.botBaseUrl}/#/website/cipher/%s/app"

    /**
     * Reads two hex digits per byte and acts only on even indices. For example, "0aff" gives 0x0a
     * and 0xff, the latter stored as -1.
     */
    private fun hexToByteArray(hexStr: String): ByteArray {
        val bytes = ByteArray(hexStr.length / 2)
        for (i in hexStr.indices) {
            if (i % 2 == 0) {
                bytes[i / 2] = hexStr.substring(i, i + 2).toInt(16)
                    .toByte()
            }
        }
        return bytes
    }

    suspend fun encryptAccountNumber(accountNumber: String, key: String): String
    {
        val textoCrypt = "accountNumber:$accountNumber;UserAgent:APP"
        Security.addProvider(BouncyCastleProvider())
        val datosEncriptados = synchronized(Cipher::class.java) {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
            // For AES the key must decode to 16, 24 or 32 bytes, and for CBC the IV to 16 bytes;
            // otherwise init throws.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(hexToByteArray(key),"AES"),IvParameterSpec(hexToByteArray(conf.iv)))
            cipher.doFinal(textoCrypt.toByteArray(Charsets.UTF_8)) }
        return Base64.encodeToString(datosEncriptados, Base64.DEFAULT)
    }

    fun getWebChatUrl(encodedData: String): String
    {
        // Base64 output can contain '+', '/', '=' and line breaks, so encoding keeps it within one
        // URL fragment.
        return String.format(webChatUrl, URLEncoder.encode(encodedData, "UTF-8"))
    }
}
