/*
 * Gives Gson the full ContentUrls type, so stored JSON can be parsed back.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.jalletec.android.domain.entities.remote_config.ContentUrls

class ContentUrlsTypeToken : TypeToken<ContentUrls>()
