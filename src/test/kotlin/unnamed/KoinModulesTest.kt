/*
 * Starts the app under Robolectric, which runs the application's Koin setup, then asks Koin for
 * every registered definition and collects those that throw. Koin's context is global and a second
 * start throws, so it is stopped after each test.
 */
package unnamed

import com.jalletec.android.domain.entities.RecoveryType
import com.jalletec.android.my130.view.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Koin modules as the app starts them (MyApplication: the app's modules, then the tracking ones that
 * AppContext.init adds): every definition of every module builds.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun stopKoinOfTheApp() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        assertTrue("the app sets tracking up", koin.getOrNull<Scheduler>() is SendRequestsScheduler)

        // The two definitions built from injection parameters get the ones their callers pass.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).get()
        val parameters = mapOf(
            RecoveryUseCase::class to parametersOf(RecoveryType.PIN),
            RechargeBaseActivityProvider::class to parametersOf(activity, RechargeFragment())
        )
        // distinct() removes one definition registered under several keys, for example through
        // extra bound types, so each is built once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Failures are collected instead of thrown, so a single run reports every broken
        // definition with its type name.
        val failures = definitions.mapNotNull { definition ->
            try {
                koin.get<Any>(definition.primaryType, definition.qualifier) {
                    // Definitions without an entry in the map get empty parameters.
                    parameters[definition.primaryType] ?: parametersOf()
                }
                null
            } catch (e: Exception) {
                "${definition.primaryType.simpleName}: $e"
            }
        }

        // The size floor stops the test from passing when the registry is read empty.
        assertTrue(definitions.size > 100)
        assertEquals(emptyList<String>(), failures)
    }
}
