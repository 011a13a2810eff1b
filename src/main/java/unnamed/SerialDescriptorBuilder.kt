package unnamed

/** Holds the annotations and element lists of a descriptor while it is built. */
internal class SerialDescriptorBuilder(serialName: String) {

    var annotations: List<Annotation> = listOf()

    /**
     * Callers fill each element list; nothing in this class keeps them the same length.
     */
    val elementNames = ArrayList<String>()
    val elementNameSet = hashSetOf<String>()
    val elementDescriptors = ArrayList<Any>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()
}
