/*
 * Builds the navigation action from the store search screen to the store locator. The class and
 * its constructor are private, so the companion's factory is the only way to create it. The
 * factory wraps its five arguments in a data class, and the navigation library asks that object
 * for an action id and an argument bundle.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.jalletec.android.my130.R

/**
 * Where the store search screen leads in the stores navigation graph (res/xml/nav_stores.xml).
 */
class StoresFragmentDirections private constructor() {

    /**
     * To the stores of the postal code [cap]: the store list reads it as CITY_CAP and [region] as
     * STREET_NAME; [direction] and the coordinates say where the search started.
     */
    private data class ActionStoresFragmentToShopGoogleLocateForGpsCoordsFragment(
        val direction: String,
        val region: String,
        val cap: String,
        val gmapCoordLat: Double,
        val gmapCoordLon: Double
    ) : NavDirections {
        override val actionId: Int = R.id.action_storesFragment_to_shopGoogleLocateForGpsCoordsFragment

        /**
         * Each read builds a fresh Bundle from the fields. The keys must match the destination's
         * argument names, and both coordinates go in as doubles.
         */
        override val arguments: Bundle
            get() = bundleOf(
                "direction" to direction,
                "STREET_NAME" to region,
                "CITY_CAP" to cap,
                "gmapCoordLat" to gmapCoordLat,
                "gmapCoordLon" to gmapCoordLon
            )
    }

    companion object {
        fun actionStoresFragmentToShopGoogleLocateForGpsCoordsFragment(
            direction: String,
            region: String,
            cap: String,
            gmapCoordLat: Double,
            gmapCoordLon: Double
        ): NavDirections =
            ActionStoresFragmentToShopGoogleLocateForGpsCoordsFragment(direction, region, cap, gmapCoordLat, gmapCoordLon)
    }
}
