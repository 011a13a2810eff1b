/*
 * Factory lambda returning a new StateProvider constructed with 0 on each call.
 */
package unnamed

val StateProviderFactory: () -> StateProvider = {
    StateProvider(0)
}
