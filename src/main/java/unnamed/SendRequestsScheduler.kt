/*
 * startScheduling loops in a coroutine until cancelled, sending after each full interval. sendNow
 * loads the NEW and FAILED requests, syncs each one, then clears only those that are now DONE. job
 * holds the loop so that stopScheduling can cancel it.
 */
package unnamed

import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Sends the cached track requests to the tracking server, in [scope]: every interval once started
 * ([startScheduling]), or at once ([sendNow]). Each request goes as one GET,
 * {trackDomain}/{trackId}/wt?p=441,{name}&eid={user id}&{parameter}={value}...; a sent request is
 * removed, a failed one is tried again next time. The config and the use cases come from Koin when
 * a sending starts.
 */
class SendRequestsScheduler(private val scope: CoroutineScope) : Scheduler, KoinComponent {

    private var job: Job? = null

    override fun startScheduling(repeatInterval: Long, sendEmptyEvents: Boolean) {
        job = scope.launch {
            while (isActive) {
                // The first send waits a whole interval; nothing is sent at start.
                delay(TimeUnit.MINUTES.toMillis(repeatInterval))
                sendNow()
            }
        }
    }

    override fun stopScheduling() {
        // Cancelling ends the loop at its next suspension point.
        job?.cancel()
        job = null
    }

    suspend fun sendNow() {
        val getCachedTracks: TrackRequestInteractor = get()
        val syncTrack: TrackSyncUseCase = get()
        val clearTrackRequests: TrackRequestLoader = get()
        val states = listOf(TrackRequest.State.NEW, TrackRequest.State.FAILED)
        // A failed load returns without sending anything; an empty list sends and clears nothing.
        val dataTracks = getCachedTracks.execute(TrackRequestInteractor.Params(states)).getOrNull() ?: return
        for (dataTrack in dataTracks) {
            // TrackingConfig is resolved again for each request.
            syncTrack.syncTrack(TrackSyncUseCase.Params(buildRequest(get(), dataTrack), dataTrack))
        }
        // State is read after syncing, so only the requests that syncTrack left as DONE are
        // cleared; the rest wait for the next round.
        val sent = dataTracks.map { it.trackRequest }.filter { it.state == TrackRequest.State.DONE }
        // An empty list would clear every cached request, failed ones included.
        if (sent.isNotEmpty()) {
            clearTrackRequests(TrackRequestLoader.Params(sent))
        }
    }

    private fun buildRequest(config: TrackingConfig, dataTrack: DataTrack): Request {
        // For the name "Home screen" and the user "u1", the URL ends with
        // wt?p=441,Home+screen&eid=u1.
        val url = StringBuilder("${config.trackDomain}/${config.trackId}/wt?p=441,")
            .append(encode(dataTrack.trackRequest.name))
            .append("&eid=").append(encode(dataTrack.trackRequest.userId))
        for (param in dataTrack.customParams) {
            url.append('&').append(encode(param.paramKey)).append('=').append(encode(param.paramValue))
        }
        return Request.Builder().url(url.toString()).build()
    }

    /**
     * Form encoding turns spaces into '+' and reserved characters such as '&' and '=' into percent
     * escapes, so a value cannot break the query.
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
