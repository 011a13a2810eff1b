/*
 * Shows the messages of one ticket, whose id comes from the "ticket-id" argument, in a vertical
 * list with dividers. Once the view is created, it sets the section title and attaches the
 * adapter. It then registers the observer on ttmMessagesResult, and only after that posts Loading
 * and starts the request. The session view model supplies the login data, and the ticket details
 * view model owns the use case and its LiveData.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalletec.android.domain.entities.request.GetTtmMessagesRequest
import com.jalletec.android.domain.entities.response.get_ttm_messages.GetTtmMessagesResponse
import com.jalletec.android.domain.entities.response.get_ttm_messages.TtmMessage
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView

class TtmMessagesFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_ttm_messages

    private val title: String by lazy {
        getString(R.string.ttm_fragment_messages_list)
    }

    private val sessionViewModel: OfferWebViewModel by lazy(LazyThreadSafetyMode.NONE) {
        Extensions.resolveViewModel(this, OfferWebViewModel::class)
    }
    private val ticketDetailsViewModel: TicketDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        NavigationUtils.getViewModel(this, TicketDetailsViewModel::class)
    }

    /**
     * A missing argument gives an empty id, which still goes into the title and the request.
     */
    private val ticketId: String by lazy {
        arguments?.getString("ticket-id") ?: ""
    }

    /**
     * Starts empty and is filled through setData when a non-empty response arrives.
     */
    private val messagesAdapter: TtmMessagesAdapter by lazy {
        TtmMessagesAdapter(arrayListOf(), TtmMessageCallback.INSTANCE)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view!!, bundle)

        requireView().findViewById<SectionNameView>(ViewIds.section_name).setTitle(getString(R.string.ttm_fragment_messages_list_title, ticketId))

        val recyclerView: RecyclerView = requireView().findViewById(ViewIds.reciclerView)

        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(messagesAdapter)
        // Fixed size lets RecyclerView skip measuring itself again when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true)

        var dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        var baseContext: Context? = activity?.baseContext
        // The custom divider drawable is applied only when the activity's base context is
        // available; otherwise the default divider stays.
        if (baseContext != null) {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(baseContext, R.drawable.list_divider)!!)
        }

        recyclerView.addItemDecoration(dividerItemDecoration)

        // A missing or empty list shows the empty label; any other response replaces the
        // adapter data.
        ticketDetailsViewModel.ttmMessagesResult.observeResource(this) { response: GetTtmMessagesResponse ->
            if (response.data.isNullOrEmpty()) {
                //show empty view, hide recyclerview
                requireView().findViewById<TextView>(ViewIds.empty_response_label).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.reciclerView).visibility = View.GONE
            } else {
                // The cast requires the response list to be an ArrayList at runtime; any other
                // List type throws ClassCastException.
                messagesAdapter.setData(response.data as ArrayList<TtmMessage>)
                requireView().findViewById<TextView>(ViewIds.empty_response_label).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.reciclerView).visibility = View.VISIBLE
            }
        }

        // The request goes out only when the session has authentication; otherwise nothing is
        // posted and the list stays empty.
        sessionViewModel.loginResponse.let { userData ->
            userData.authentication?.let { auth ->
                ticketDetailsViewModel.run {
                    ttmMessagesResult.value = Resource.Loading()
                    execute(
                        getTtmMessagesUseCase, ttmMessagesResult, GetTtmMessagesRequest(
                            auth.id,
                            auth.cust,
                            userData.userMail,
                            ticketId
                        ))
                }
            }
        }
    }

    override val screenTitle: String
        get() = this.title

    companion object {
        const val STABLE_FLAG: Int = 0x0
    }
}
