/*
 * Every open call gives the inherited execute the use case, the query and the single
 * resultLiveData, so all of the page's calls report through that one LiveData and an observer sees
 * only the latest value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse

/**
 * Runs the server calls that the page of the web activity asks for through the WebAppToolkit
 * bridge, and publishes their answers in [resultLiveData].
 */
class WebViewModel(private val genericWebViewUseCase: GenericWebViewUseCase) : BaseUseCaseViewModel() {

    val resultLiveData = MutableLiveData<Resource<GenericWebViewResponse>>()

    /**
     * [url] is the query of the server call: the page's query plus the function and its parameters.
     */
    fun open(url: String) {
        execute(genericWebViewUseCase, resultLiveData, url)
    }
}
