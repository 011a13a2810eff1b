/*
 * A coroutine Job with one extra call that hands back a CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * A Job that also exposes a CancellationException through getChildJobCancellationCause.
 */
interface CancellationCauseJob : Job {
    fun getChildJobCancellationCause(): CancellationException
}
