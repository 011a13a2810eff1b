/*
 * ViewPager2 adapter over its own copy of the config messages. It creates one fragment per page
 * according to the kind of content, and removes pages in place.
 */
package com.jalletec.android.my130.view.configmessage

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalletec.android.domain.entities.config.AppConfigMessage
import unnamed.AppConfigNativeMessageFragment
import unnamed.ConfigWebViewFragment
import unnamed.WebViewMessageFragment

/**
 * One page per config message: a native message, a web page or an HTML text, each given to its
 * fragment as the "content" argument. Items are keyed by uuid, so removing one keeps the others'
 * pages.
 */
class ConfigMessagesAdapter(activity: FragmentActivity, messages: List<AppConfigMessage>) :
    FragmentStateAdapter(activity) {

    val messages: MutableList<AppConfigMessage> = messages.toMutableList()

    override fun getItemCount(): Int = messages.size

    /**
     * Stable ids come from the uuid, so a page keeps its fragment when pages before it are
     * removed.
     */
    override fun getItemId(position: Int): Long = messages[position].uuid.hashCode().toLong()

    /**
     * Matches getItemId, so the saved state of a removed message's fragment is discarded.
     */
    override fun containsItem(itemId: Long): Boolean =
        messages.any { it.uuid.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val message = messages[position]
        // Checked in this order: native content wins over web content, and HTML is the fallback
        // even when it is null.
        return when {
            message.nativeContent != null -> AppConfigNativeMessageFragment()
                .apply { arguments = bundleOf("content" to message.nativeContent) }
            message.webContent != null -> ConfigWebViewFragment()
                .apply { arguments = bundleOf("content" to message.webContent) }
            else -> WebViewMessageFragment()
                .apply { arguments = bundleOf("content" to message.htmlContent) }
        }
    }

    fun removeFromList(message: AppConfigMessage) {
        // Found with equals; a message not in the list gives -1, and removeAt then throws
        // IndexOutOfBoundsException.
        val position = messages.indexOf(message)
        messages.removeAt(position)
        notifyItemRemoved(position)
    }
}
