package androidx.datastore.core

/**
 * Stand-in for AndroidX DataStore's DataStore (the library is not in the build): a store of one
 * value of type [T].
 */
interface DataStore<T>
