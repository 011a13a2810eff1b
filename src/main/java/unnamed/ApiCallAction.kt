package unnamed

class ApiCallAction(val apiRepository: ApiClient) : Action<Unit, Any> {
    /**
     * The Unit input is ignored; the result is the balance from the API.
     */
    override fun invoke(unit: Unit): Any {
        return apiRepository.getBalance()
    }
}
