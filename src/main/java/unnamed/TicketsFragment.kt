/*
 * Shows the assistance ticket list for the logged-in customer. When the view is created, it
 * attaches the adapter to the RecyclerView and starts observing the tickets LiveData. It then asks
 * the ticket use case to load tickets with the session's authentication. Each result replaces the
 * adapter's list and switches between showing the list and showing the empty label. The session
 * comes from an activity-scoped ViewModel, so the activity's other screens share it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.request.GetTtmTicketsRequest
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The customer's assistance tickets (id, opening and closing dates, status); tapping one opens its
 * messages. Without tickets the empty label shows instead of the list.
 */
class TicketsFragment : BaseFragment(), TicketHost {

    override val layoutId: Int = R.layout.fragment_ttm_tickets

    override val screenTitle: String by lazy { getString(R.string.ttm_fragment_tickets_list) }

    private val sessionViewModel: OfferWebViewModel by activityViewModel()
    private val ticketDetailsViewModel: TicketDetailsViewModel by viewModel()

    /**
     * Lazy, so one adapter is built on first use and kept for the fragment's life.
     * TicketDetailOpener receives this fragment as its TicketHost.
     */
    private val ticketsAdapter: TtmTicketAdapter by lazy {
        TtmTicketAdapter(arrayListOf(), TicketDetailOpener(this))
    }

    override fun activity(): FragmentActivity? = activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.reciclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = ticketsAdapter

        ticketDetailsViewModel.ttmTicketsResult.observeResource(this) { response ->
            val tickets = response.data.orEmpty()
            // The list is replaced rather than extended, so a repeated result never duplicates
            // tickets. Null data counts as no tickets.
            ticketsAdapter.tickets.clear()
            ticketsAdapter.tickets.addAll(tickets)
            ticketsAdapter.notifyDataSetChanged()
            // Exactly one of the empty label and the list ends up visible.
            view.findViewById<TextView>(ViewIds.empty_response_label).isVisible = tickets.isEmpty()
            recyclerView.isVisible = tickets.isNotEmpty()
        }

        // Nothing is requested without authentication.
        val userData = sessionViewModel.loginResponse
        userData.authentication?.let { auth ->
            ticketDetailsViewModel.execute(
                ticketDetailsViewModel.getTtmTicketsUseCase,
                ticketDetailsViewModel.ttmTicketsResult,
                GetTtmTicketsRequest(auth.id, auth.cust, userData.userMail)
            )
        }
    }
}
