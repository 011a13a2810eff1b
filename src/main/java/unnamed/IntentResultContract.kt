/*
 * Lets a caller launch any prepared Intent and get back the raw result code and data as an
 * ActivityResult.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, data: Intent?) =
        ActivityResult(resultCode, data)
}
