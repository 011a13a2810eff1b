package unnamed

/**
 * Names of the web applications that the self-care pages serve, for the appname parameter; the
 * number is counted from 1.
 */
object Outlines {
    private val appNames = arrayOf("offerta", "servizi", "home", "mioconto", "consumi", "sim", "pagamento")

    fun enumName(appName: Int): String = appNames[appName - 1]
}
