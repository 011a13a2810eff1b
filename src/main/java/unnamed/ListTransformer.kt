package unnamed

import java.util.ArrayList

/**
 * Turns a raw list into another value; the result may be null.
 */
interface ListTransformer {
    fun transform(list: ArrayList<*>): Any?
}
