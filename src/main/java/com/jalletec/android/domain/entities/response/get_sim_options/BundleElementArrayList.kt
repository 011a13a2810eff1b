/*
 * A distinct list type for bundle elements; BundleElementArrayListDeserializer builds it.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

@Serializable
class BundleElementArrayList : ArrayList<GetSimOptionsBundleElement>()
