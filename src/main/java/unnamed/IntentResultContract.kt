package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class IntentResultContract : v2<Intent, ActivityResult>() {
    override fun a(context: ComponentActivity, input: Intent) = input

    /**
     * Result code and data are wrapped unchanged; data may be null.
     */
    override fun c(data: Intent?, resultCode: Int) =
        ActivityResult(resultCode, data)
}
