/*
 * Declares a single batch insert whose list parameter accepts any element type.
 */
package unnamed

import java.util.ArrayList

/**
 * Stores the custom parameters of the track requests, given as a list of [CustomParam]s.
 */
interface CustomParamDao {
    fun insertCustomParams(list: ArrayList<*>): Any?
}
