/*
 * pendingPermissionDialog ties the location steps together. While it is true, a denied permission,
 * a null location or a geocoding outcome is acted on; the geocode path and the denial dialog clear
 * it. onViewCreated gives the view its own NavController for the stores graph and fetches the
 * location at once when permission is held. It also registers observers on searchedCity and
 * postalCodeResult, which navigate for each non-empty value. Location results are written to the
 * view model's LiveData rather than navigated from directly.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.IOException

/**
 * Store search screen. "By city" looks the typed city or postal code up and opens its store list.
 * "Near stores" shows the permission dialog. The last known location is reverse-geocoded into a
 * postal code, and a non-empty code opens that code's store list.
 */
class StoresFragment : TrackedScreenFragment() {

    var pendingPermissionDialog = false

    override val layoutId: Int = R.layout.fragment_stores

    override val screenName: String
        get() = "negozi"
    override val screenTitle: String by lazy { getString(R.string.jalletec_stores) }

    val storesViewModel: StoresViewModel by viewModel()

    /**
     * Built on first use; activity!! throws if that first use happens while the fragment is
     * detached.
     */
    val geocoder: Geocoder by lazy {
        val hostActivity = activity!!
        Geocoder(hostActivity.baseContext)
    }

    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code is ignored.
        if (requestCode != Companion.REQUEST_CODE_LOCATION) {
            return
        }
        // An empty result, as when the request is cancelled, counts as denial. Only the first
        // entry decides, and that is fine location, given the order in which hasLocationPermission
        // asks.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        } else if (pendingPermissionDialog) {
            val dialog = ConfirmDialogFragment().apply {
                arguments = bundleOf("DESCRIPTION" to this@StoresFragment.getString(R.string.gpd_permission_needed_descr))
            }
            dialog.show(fragmentManager!!, "Error Dialog")
            pendingPermissionDialog = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The home activities show this screen in their own container, so its view carries the
        // controller of the stores graph, whose start destination is this screen, already shown.
        Navigation.setViewNavController(view, NavController(requireContext()).apply {
            // A minimal navigator registered under "fragment" lets setGraph inflate the graph's
            // fragment destinations without a NavHostFragment.
            navigatorProvider.addNavigator("fragment", object : Navigator<NavDestination>() {
                override fun createDestination() = NavDestination("fragment")
            })
            setGraph(R.xml.nav_stores)
        })

        // hasLocationPermission itself asks for the permissions when both are missing, so that
        // answer arrives later in onRequestPermissionsResult.
        if (hasLocationPermission()) {
            requestLocation()
        }
        requireView().findViewById<MaterialButton>(
            R.id.find_stores_by_city
        ).setOnClickListener(ClickHandler(9, this))
        storesViewModel.searchedCity.observe(viewLifecycleOwner, Observer {
            setLoading(false)
            // "" is written when the geocoder finds no such place, and opens nothing.
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            // The typed city or postal code travels as CITY_CAP, with the view model's locality as
            // STREET_NAME.
            Navigation.findNavController(requireView()).navigate(
                R.id.shopDistanceFragment,
                bundleOf("CITY_CAP" to it, "STREET_NAME" to storesViewModel.locality)
            )
        })
        requireView().findViewById<MaterialButton>(
            R.id.near_stores_button
        ).setOnClickListener {
            RequestLocationPermissionDialogFragment().show(fragmentManager!!, "permission")
        }
        storesViewModel.postalCodeResult.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            // Only the postal code carries the search; the region is empty and both coordinates
            // are 0.0.
            val direction =
                StoresFragmentDirections.actionStoresFragmentToShopGoogleLocateForGpsCoordsFragment(
                    direction = ShopGoogleLocateFromForCoordsTask.BASE_PATH,
                    region = "",
                    cap = it,
                    gmapCoordLat = 0.0,
                    gmapCoordLon = 0.0
                )
            Navigation.findNavController(requireView()).navigate(direction)
        })
    }

    /**
     * Coarse granted with fine denied makes missingPermission false, so the method returns true.
     * When both are missing it requests both and returns false, and the answer comes to
     * onRequestPermissionsResult.
     */
    fun hasLocationPermission(): Boolean {
        // Either location permission is enough
        val missingPermission =
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
        if (missingPermission) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                Companion.REQUEST_CODE_LOCATION
            )
            return false
        }
        return true
    }

    /**
     * The lint check is suppressed because this class calls requestLocation only after
     * hasLocationPermission returned true or the request was granted.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // Not registered with the location request
        val onLocationError = { message: String ->
            setLoading(false)
            if (pendingPermissionDialog) {
                showErrorDialog(message)
            }
        }
        // lastLocation gives the cached fix, which can be null; the loading state ends on every
        // outcome.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            setLoading(false)
            if (it != null) {
                if (pendingPermissionDialog) {
                    val lat = it.latitude
                    val lon = it.longitude
                    try {
                        // Asks for at most one address for the fix.
                        val newAddress = geocoder.getFromLocation(lat, lon, 1)
                        if (newAddress.isNullOrEmpty()) {
                            storesViewModel.postalCodeResult.value = ""
                        } else {
                            // Falls back from postal code to locality to "", so an address without
                            // a postal code searches by its locality.
                            storesViewModel.postalCodeResult.value =
                                newAddress[0].postalCode ?: newAddress[0].locality ?: ""
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A geocoder IOException writes "", which the postalCodeResult observer
                        // ignores.
                        storesViewModel.postalCodeResult.value = ""
                    }
                    // Cleared after one geocoding attempt, so later fixes do nothing until the
                    // flag is set again.
                    pendingPermissionDialog = false
                }
            } else {
                // A null fix shows the error dialog but leaves the flag set.
                if (pendingPermissionDialog) {
                    showErrorDialog(getString(R.string.location_null_error))
                }
            }
        }
    }

    private fun showErrorDialog(message: String) {
        setLoading(false)
        val frag = ConfirmDialogFragment().apply {
            arguments = bundleOf("DESCRIPTION" to message)
        }
        frag.show(fragmentManager!!, "Error Dialog")
    }

    companion object {
        /**
         * Marks this fragment's location request so onRequestPermissionsResult can recognise it.
         */
        private const val REQUEST_CODE_LOCATION = 123
    }

}
