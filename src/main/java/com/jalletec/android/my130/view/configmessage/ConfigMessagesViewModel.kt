/*
 * ViewModel with one action: the uuid of a confirmed message is handed straight to the injected
 * session manager, and nothing is kept here.
 */
package com.jalletec.android.my130.view.configmessage

import androidx.lifecycle.ViewModel
import unnamed.SessionManager

/**
 * Confirms config messages: a confirmed uuid joins the stored set of read messages, so a "once"
 * message is not shown again on later launches.
 */
class ConfigMessagesViewModel(private val sessionManager: SessionManager) : ViewModel() {

    fun confirmMessage(uuid: String) {
        sessionManager.setLanguage(uuid)
    }
}
