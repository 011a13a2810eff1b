package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * A Job that also exposes a CancellationException through y.
 */
interface z21 : Job {
    fun y(): CancellationException
}
