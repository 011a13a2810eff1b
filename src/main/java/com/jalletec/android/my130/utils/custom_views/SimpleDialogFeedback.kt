package com.jalletec.android.my130.utils.custom_views

class SimpleDialogFeedback(val view: JalletecWebView, val message: String, val button: String) : () -> Unit {
    override fun invoke() {
        view.postResponse("webAppToolkitMessageBoxFeedback",
            "{\"msg\":\"" + message.replace("\"", "\\\"") +
                "\", \"buttonClicked\":\"" + button.replace("\"", "\\\"") + "\"}")
    }
}
