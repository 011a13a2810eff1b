package unnamed

/**
 * Abstract definition for every object with access to a class
 */

interface ClassProvider {

    /*** Returns the class */
    fun getClassType(): Class<*>

}
