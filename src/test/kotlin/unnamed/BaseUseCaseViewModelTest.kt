/*
 * Drives BaseUseCaseViewModel.execute with a small use case whose answer is a lambda held back by
 * a latch, and reads the LiveData it posts to. The first test runs a Success and then an Error on
 * one model. The second opens the latch only after onCleared, so the result must still hold the
 * first Loading.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.exception.NetworkOperationException
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * What every view model posts over its use case (BaseUseCaseViewModel.execute): Loading at once,
 * then the use case's answer as Success or its failure as Error; a cleared view model posts nothing
 * more.
 */
class BaseUseCaseViewModelTest : AppTest() {

    /**
     * The default latch has a count of zero, so await returns at once. A latch of count one holds
     * the answer until the test counts it down, which lets the test decide whether the use case
     * finishes before or after onCleared.
     */
    private class Answer(val result: () -> String, val gate: CountDownLatch = CountDownLatch(0)) :
        ObservableUseCase<String, Unit>(JobExecutor.getInstance(), MainThread.getInstance()) {
        override fun buildObservable(params: Unit?) = Observable { gate.await(); result() }
    }

    private class Model : BaseUseCaseViewModel() {
        public override fun onCleared() = super.onCleared()
    }

    @Test
    fun postsLoadingThenSuccessOrError() {
        val model = Model()
        val ok = MutableLiveData<Resource<String>>()
        model.execute(Answer({ "12.50" }), ok, null)
        assertTrue(ok.value is Resource.Loading)
        waitFor { ok.value is Resource.Success }
        assertEquals("12.50", ok.value?.data)

        val failed = MutableLiveData<Resource<String>>()
        model.execute(Answer({ throw NetworkOperationException("Utente o password non corretti") }), failed, null)
        waitFor { failed.value is Resource.Error }
        assertEquals("Utente o password non corretti", failed.value?.message)
    }

    @Test
    fun aClearedViewModelPostsNoLateAnswer() {
        val model = Model()
        val gate = CountDownLatch(1)
        val result = MutableLiveData<Resource<String>>()
        model.execute(Answer({ "late" }, gate), result, null)
        model.onCleared()
        gate.countDown()
        settle(300)
        assertTrue(result.value is Resource.Loading)
    }
}
