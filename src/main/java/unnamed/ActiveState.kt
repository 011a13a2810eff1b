/*
 * Singleton State whose string form is always "Active".
 */
package unnamed

object ActiveState : State {
    override fun toString() = "Active"
}
