/*
 * Requests runtime permissions through the activity result API: createIntent packs the names into
 * a request intent, getSynchronousResult answers without launching when the array is empty or
 * every permission is already granted, and parseResult maps each returned name to whether it was
 * granted.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import unnamed.ActivityResultContract.SynchronousResult

class RequestPermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request gives an empty map at once.
        if (input.isEmpty()) return SynchronousResult(emptyMap<String, Boolean>())
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SynchronousResult(input.associateWith { true })
        }

        // Any permission not yet granted returns null, so the intent gets launched.
        return null
    }

    override fun parseResult(intent: Intent, resultCode: Int): Map<String, Boolean> {
        // A result other than RESULT_OK, or a missing extra, gives an empty map.
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        val output = intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            ?: return emptyMap()
        val result = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return emptyMap()

        val resultSize = result.size
        val resultValues = List<Boolean>(resultSize) { i: Int ->
            result[i] == PackageManager.PERMISSION_GRANTED
        }

        // zip pairs names and results by position and stops at the shorter one, e.g. three names
        // and two results give two entries.
        return output.filterNotNull().zip(resultValues).toMap()
    }
}
