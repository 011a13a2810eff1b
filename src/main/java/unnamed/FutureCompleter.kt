package unnamed

/**
 * Completes [future], the future handed out for a piece of work, once that work ends.
 */
class FutureCompleter<T>(@JvmField val future: SettableFuture<T>)
