/*
 * Marks classes with a tag that is kept at runtime so it can be read through reflection.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Marked
