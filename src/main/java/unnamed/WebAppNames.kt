/*
 * Maps a number counted from 1 to its name; 0, or anything above 7, throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed

/**
 * Names of the web applications that the self-care pages serve, for the appname parameter; the
 * number is counted from 1.
 */
object WebAppNames {
    private val appNames = arrayOf("offerta", "servizi", "home", "mioconto", "consumi", "sim", "pagamento")

    fun nameOf(appName: Int): String = appNames[appName - 1]
}
