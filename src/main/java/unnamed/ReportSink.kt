/*
 * Receives info, warning and error messages as plain description strings.
 */
package unnamed

interface ReportSink {
    fun reportInfo(description: String)

    fun reportWarning(description: String)

    fun reportError(description: String)
}
