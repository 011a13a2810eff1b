package unnamed

/** Only usable as an argument of other annotations. */
@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class ScreenNames(val names: Array<String>)
