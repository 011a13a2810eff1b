/*
 * As a ViewModel it survives configuration changes. The postal code and the search reach observers
 * through LiveData, while locality is a plain field that is read when needed.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the store search screen: the postal code found for the device's location, the city or
 * postal code the user searched ("" when the geocoder found no place for it) and the locality the
 * geocoder named for that search.
 */
class StoresViewModel : ViewModel() {

    val postalCodeResult = MutableLiveData<String>()

    val searchedCity = MutableLiveData<String>()

    var locality: String = ""
}
