/*
 * Property reference whose get returns the receiver's Java class; a null receiver fails the cast.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1

object GetClassProperty : PropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Any).javaClass
}
