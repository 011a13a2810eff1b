package unnamed

class CustomParamRepositoryImpl(
    val customParamDao: ListTransformer
) : CustomParamRepository {

    /**
     * Any exception from transform comes back as a failed Result instead of being thrown.
     */
    override suspend fun insertCustomParams(customParams: ArrayList<CustomParam>) =
        runCatching { customParamDao.transform(customParams) }
}
