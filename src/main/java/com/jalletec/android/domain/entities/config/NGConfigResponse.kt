package com.jalletec.android.domain.entities.config

import com.jalletec.android.domain.entities.remote_config.AppGrant
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.remote_config.FeatureFlags

import unnamed.wi1

/**
 * Each element of appGrant decides its own validity through AppGrant.isValid, so one response can
 * mix expired and active grants.
 */
data class NGConfigResponse(
    val messages: List<AppConfigMessage>,
    val versioning: AppVersioning,
    @wi1("content_urls")
    val contentUrls: ContentUrls,
    @wi1("app_grants")
    val appGrant: List<AppGrant>,
    @wi1("feature_flags")
    val featureFlags: FeatureFlags
)
