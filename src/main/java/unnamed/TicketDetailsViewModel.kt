/*
 * Holds the two ticket use cases and the LiveData that each one's result lands in. A screen runs a
 * use case through the inherited execute and names the matching LiveData as the target.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.response.get_ttm_messages.GetTtmMessagesResponse
import com.jalletec.android.domain.entities.response.get_ttm_tickets.GetTtmTicketsResponse

/**
 * The customer's assistance tickets and the messages of the ticket opened last.
 */
class TicketDetailsViewModel(
    val getTtmTicketsUseCase: GetTtmTicketsUseCase,
    val getTtmMessagesUseCase: GetTtmMessagesUseCase
) : BaseUseCaseViewModel() {

    val ttmTicketsResult = MutableLiveData<Resource<GetTtmTicketsResponse>>()

    val ttmMessagesResult = MutableLiveData<Resource<GetTtmMessagesResponse>>()
}
