/*
 * Shows the configuration messages passed in the intent as swipeable pages, one tab each. The
 * adapter owns the list. A page-change callback shows the confirm button only for messages
 * scheduled "once". The button confirms the current message through the view model, drops it from
 * the adapter and closes the screen once none remain.
 */
package com.jalletec.android.my130.view.configmessage

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Activity dedicata ai messaggi di configurazione.
 *
 * L'adapter [ConfigMessagesAdapter] carica i messaggi nelle pagine del [ViewPager2], ognuna
 * selezionabile grazie ai tab generati con [TabLayout] ed [TabLayoutMediator].
 * */
class ConfigMessagesActivity : FragmentActivity() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Created on first access, so Koin is asked for the view model only when a message is first
     * confirmed.
     */
    val viewModel: ConfigMessagesViewModel by lazy {
        ViewModelSupplier(this)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_messages)
        // A missing extra gives an empty list, so the pager and tabs are still set up, with no
        // pages.
        val messages = intent.getParcelableArrayListExtra<AppConfigMessage>("messages")?.toList() ?: listOf()
        val viewPager = findViewById<ViewPager2>(R.id.pager)
        val adapter = ConfigMessagesAdapter(this, messages)
        viewPager.adapter = adapter
        // Keeps one page on each side of the current one built, so a neighbour is ready before it
        // is swiped in.
        viewPager.offscreenPageLimit = 1
        val mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabs), viewPager, TabConfigStrategy(18)
        )
        mediator.attach()
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With no pages there is no message to index, so the button is left as it is.
                if (findViewById<ViewPager2>(R.id.pager).adapter?.itemCount == 0) return
                val adapter = findViewById<ViewPager2>(R.id.pager).adapter as ConfigMessagesAdapter
                if (adapter.messages[position].scheduling == "once") {
                    findViewById<ExtendedFloatingActionButton>(R.id.confirmFab).visibility = View.VISIBLE
                } else {
                    findViewById<ExtendedFloatingActionButton>(R.id.confirmFab).visibility = View.INVISIBLE
                }
            }
        }
        viewPager.registerOnPageChangeCallback(callback)
        findViewById<ExtendedFloatingActionButton>(R.id.confirmFab).setOnClickListener {
            // Confirms the page on screen: at position 2 of 3 pages, messages[2] is confirmed and
            // removed, leaving two pages; removing the last page finishes the activity.
            val currentItem = findViewById<ViewPager2>(R.id.pager).currentItem
            val adapter = findViewById<ViewPager2>(R.id.pager).adapter as? ConfigMessagesAdapter
            adapter?.let { adapter ->
                val message = adapter.messages[currentItem]
                message.uuid.let {
                    viewModel.confirmMessage(it)
                    adapter.removeFromList(message)
                    if (adapter.messages.isEmpty()) {
                        finish() }
                }
                // Re-attaching rebuilds the tabs from the adapter's item count after the removal.
                mediator.detach()
                mediator.attach()
            }
        }
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
    }

    private class ViewModelSupplier(private val owner: ComponentActivity) : Function0<ConfigMessagesViewModel> {

        override fun invoke(): ConfigMessagesViewModel {
            return owner.getViewModel<ConfigMessagesViewModel>()
        }
    }
}
