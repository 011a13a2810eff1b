/*
 * Checks that ViewIds.splash_container equals the generated R.id value, and that the splash layout
 * inflates with a view carrying that id.
 */
package unnamed

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.jalletec.android.my130.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class ResourcesTest : AppTest() {
    @Test
    fun layoutIdsKeepTheirViewIdsValues() {
        assertEquals(ViewIds.splash_container, R.id.splash_container)
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.activity_splash, null)
        assertNotNull(view.findViewById(ViewIds.splash_container))
    }
}
