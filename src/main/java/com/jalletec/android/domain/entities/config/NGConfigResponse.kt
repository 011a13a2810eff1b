/*
 * Holds one parsed configuration response: messages, versioning, content URLs, app grants and
 * feature flags, with snake_case JSON keys mapped by Gson annotations.
 */
package com.jalletec.android.domain.entities.config

import com.jalletec.android.domain.entities.remote_config.AppGrant
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.remote_config.FeatureFlags

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so absent keys can leave these non-null types null.
 */
data class NGConfigResponse(
    val messages: List<AppConfigMessage>,
    val versioning: AppVersioning,
    @SerializedName("content_urls")
    val contentUrls: ContentUrls,
    @SerializedName("app_grants")
    val appGrant: List<AppGrant>,
    @SerializedName("feature_flags")
    val featureFlags: FeatureFlags
)
