/*
 * Robolectric geocoder shadow whose answers come from static state that a test fills in. Name
 * lookups use exact keys in names, and reverse lookups always return here. The state is cleared
 * before the next test. Each lookup yields at most one address, and fewer when maxResults is zero.
 */
package unnamed

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The device's geocoder in the stores tests: Robolectric's own shadow answers coordinates only,
 * so this one also answers place names. A test names the places it knows ([names], by query) and
 * the address of the device's location ([here]).
 */
@Implements(Geocoder::class)
class PlacesGeocoder {

    /**
     * An unknown query gives an empty list, not an error.
     */
    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        listOfNotNull(names[locationName]).take(maxResults)

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(here).take(maxResults)

    companion object {
        val names = HashMap<String, Address>()
        var here: Address? = null

        fun place(locality: String?, postalCode: String? = null) = Address(Locale.ITALY).apply {
            this.locality = locality
            this.postalCode = postalCode
        }

        @Resetter
        @JvmStatic
        fun reset() {
            names.clear()
            here = null
        }
    }
}
