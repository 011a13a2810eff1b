package unnamed

/**
 * Has zero elements, so every index- or name-based lookup below throws IllegalStateException
 * instead of returning a default.
 */
class PrimitiveSerialDescriptor(val serialName: String, val kind: w51): ni1 {
    override fun b(): String = serialName

    override fun c(): si1 = kind

    override fun f(): Boolean = false

    override fun h(): Boolean = false

    override fun d(): Int = 0

    override fun e(index: Int): String = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun i(index: Int): List<Annotation> = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun j(index: Int): ni1 = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun a(name: String): Int = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
