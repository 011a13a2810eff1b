package unnamed

import androidx.datastore.core.DataMigration

class DataMigrationRunner(
    val migrations: List<DataMigration<Any?>>,
    val migrationSteps: MutableList<suspend () -> Unit>
) {

    /**
     * With no migrations, initialValue is returned; a false shouldMigrate() passes the previous value on.
     */
    suspend fun run(initialValue: Any?) = migrations.fold(initialValue) { lastValue, migration ->
        if (migration.shouldMigrate(lastValue)) {
            migrationSteps += { migration.cleanUp() }
            migration.migrate(lastValue)
        } else {
            lastValue
        }
    }
}
