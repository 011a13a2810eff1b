/*
 * Annotation that pairs a paramKey with a paramVal and is kept at runtime for reflection.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
annotation class ParamAnnotation(
    val paramKey: String,
    val paramVal: String
)
