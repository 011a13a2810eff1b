package androidx.datastore.core

/**
 * Stand-in for AndroidX DataStore's DataMigration (the library is not in the build): moves data
 * of type [T] into a store before its first read.
 */
interface DataMigration<T> {
    suspend fun shouldMigrate(currentData: T): Boolean

    suspend fun migrate(currentData: T): T

    suspend fun cleanUp()
}
