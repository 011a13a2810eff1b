/*
 * Gson type token that keeps the generic type List<AppGrant> at runtime for deserialising.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.jalletec.android.domain.entities.remote_config.AppGrant

internal class AppGrantListType : TypeToken<List<AppGrant>>()
