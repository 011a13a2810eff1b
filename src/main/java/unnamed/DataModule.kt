package unnamed

object DataModule {

    /**
     * Built once, when this object is first accessed.
     */
    val dataModule = Analytics.module(DataModuleDefinition)
}
