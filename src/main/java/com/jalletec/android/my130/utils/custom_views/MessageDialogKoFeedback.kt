/*
 * Reports which button the user pressed in the two-button message box back to the page, quoting
 * both strings as JSON.
 */
package com.jalletec.android.my130.utils.custom_views

import org.json.JSONObject

class MessageDialogKoFeedback(val view: JalletecWebView, val message: String, val button: String) : () -> Unit {
    override fun invoke() {
        view.postResponse("webAppToolkitMessageBoxFeedback",
            "{\"msg\":" + JSONObject.quote(message) +
                ", \"buttonClicked\":" + JSONObject.quote(button) + "}")
    }
}
