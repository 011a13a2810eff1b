package unnamed

import androidx.datastore.core.DataMigration

class DataMigrationRunner(
    val migrations: List<DataMigration<Any?>>,
    val migrationSteps: MutableList<suspend () -> Unit>
) {

    /**
     * With no migrations, initialValue is returned; a false shouldMigrate() passes the previous value on.
     */
    suspend fun run(initialValue: Any?) = migrations.fold(initialValue) { lastValue, store ->
        if (store.shouldMigrate(lastValue)) {
            migrationSteps += { store.cleanUp() }
            store.migrate(lastValue)
        } else {
            lastValue
        }
    }
}
