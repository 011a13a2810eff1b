package unnamed

class CustomParamRepositoryImpl(
    val customParamDao: CustomParamDao
) : CustomParamRepository {

    /**
     * Any exception from insertCustomParams comes back as a failed Result instead of being thrown.
     */
    override suspend fun insertCustomParams(customParams: ArrayList<CustomParam>) =
        runCatching { customParamDao.insertCustomParams(customParams) }
}
