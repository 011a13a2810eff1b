package unnamed

class ApiCallAction(val apiRepository: ApiClient) : (Unit) -> Any {
    /**
     * The Unit input is ignored; the result is the HTML template address from the API.
     */
    override fun invoke(unit: Unit): Any {
        return apiRepository.getTemplateUrl()
    }
}
