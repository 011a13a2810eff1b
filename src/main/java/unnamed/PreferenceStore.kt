/*
 * Opens three private SharedPreferences stores by fixed name when constructed and exposes each as
 * a property; other code opening the same names sees the same data.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {
    val webtrekkSharedPreferences: SharedPreferences = context.getSharedPreferences("webtrekk_sharedPref", Context.MODE_PRIVATE)
    val webtrekkPreference: SharedPreferences = context.getSharedPreferences("webtrekk-preferences", Context.MODE_PRIVATE)
    val appoxeeSharedPreferences: SharedPreferences = context.getSharedPreferences("appoxee", Context.MODE_PRIVATE)
}
