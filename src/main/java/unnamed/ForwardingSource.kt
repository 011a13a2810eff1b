/*
 * A base Source that passes close and timeout to its delegate and leaves read to subclasses.
 */
package unnamed

import java.io.IOException
import okio.Source
import okio.Timeout

abstract class ForwardingSource(val delegate: Source) : Source {


    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    /**
     * Final, so subclasses always expose the delegate's timeout and cannot replace it.
     */
    final override fun timeout(): Timeout = delegate.timeout()

    final override fun toString(): String {
        // Prints the runtime subclass name, for example ResponseBodySource followed by the
        // delegate in parentheses.
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
