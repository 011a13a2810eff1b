/*
 * A plain holder with no checks: any state may come with or without data or a message, so readers
 * must handle nulls in every state.
 */
package unnamed

import com.jalletec.android.domain.entities.DownloadProgressItem

/**
 * One step of a file download as the invoice screen shows it: [status] tells whether it is under
 * way, failed or done, [data] holds the bytes received so far and [message] the failure's text.
 */
class DownloadResource(val status: State, val data: DownloadProgressItem?, val message: String?) {

    /** The steps of a download, in the order the invoice screen tells them apart. */
    enum class State {
        PROGRESS,
        ERROR,
        COMPLETE
    }
}
