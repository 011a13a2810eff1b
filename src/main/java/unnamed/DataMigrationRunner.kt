package unnamed

class DataMigrationRunner(
    val migrations: List<DataMigration<Any?>>,
    val migrationSteps: MutableList<suspend () -> Unit>
) {

    /**
     * With no migrations, initialValue is returned; a false c() passes the previous value on.
     */
    suspend fun run(initialValue: Any?) = migrations.fold(initialValue) { lastValue, store ->
        if (store.c()) {
            migrationSteps += { store.a() }
            store.b()
        } else {
            lastValue
        }
    }
}
