/*
 * Exercises the store search and the store list on the test server's dealers. The device geocoder
 * is replaced by PlacesGeocoder, whose names map and here location each test fills in. A search
 * types into the city field and taps find; any activity that starts is the store-list intent, with
 * the place in CITY_CAP. storeList starts that activity and waits until its DealersViewModel holds
 * a Success. Permission requests also appear as started activities, so nextScreen skips them, and
 * answerPermission answers them with the result intent a system dialog would return. Maps open
 * through a geo intent, which resolves only against map apps that installMapApp registers.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.common.stores.StoreListActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The store search (StoresFragment, from the not-logged drawer) and the store list it opens
 * (StoreListActivity), on the stand-in's dealers; the device's geocoder is [PlacesGeocoder].
 */
@Config(shadows = [PlacesGeocoder::class])
class StoresTest : AppTest() {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openStores(): HomeNotLoggedActivity {
        val home = Robolectric.buildActivity(HomeNotLoggedActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.stores, 0)
        settle(200)
        return home
    }

    /**
     * Returns null when the search opens no screen.
     */
    private fun search(home: Activity, text: String): Intent? {
        home.findViewById<TextInputEditText>(ViewIds.city_name_editText).setText(text)
        home.findViewById<View>(ViewIds.find_stores_by_city).performClick()
        settle(200)
        return nextScreen(home)
    }

    /** The next screen the app started, past the system's permission requests. */
    private fun nextScreen(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** The store list the search opened, once its answer is shown. */
    private fun storeList(intent: Intent): StoreListActivity {
        // Fails on an intent for another screen before that screen is started.
        assertEquals(StoreListActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(StoreListActivity::class.java, intent).setup().get()
        // Rows are read only after the view model holds a Success. The extra settle lets the list
        // bind that answer to its views.
        waitFor { list.getViewModel<DealersViewModel>().dealers.value is Resource.Success }
        settle(100)
        return list
    }

    /** Name and address of each store the list shows. */
    private fun rows(list: Activity): List<Pair<String, String>> {
        val recycler = list.findViewById<RecyclerView>(ViewIds.store_list_recyclerView)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so every
        // row must be on screen or the !! fails.
        return (0 until recycler.adapter!!.itemCount).map {
            val row = recycler.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(ViewIds.store_name_textView).text.toString() to
                row.findViewById<TextView>(ViewIds.store_address_textView).text.toString()
        }
    }

    private fun installMapApp(packageName: String) {
        // The activity's class name only has to be unique; the intent filter below is what makes
        // this a map app.
        val maps = ComponentName(packageName, "$packageName.MapActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(maps)
            // An implicit geo intent resolves against ACTION_VIEW with CATEGORY_DEFAULT and the
            // geo scheme. After this call, the package manager finds this app for a store's map
            // intent.
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("geo")
            })
        }
    }

    private fun tapMap(list: Activity, position: Int) {
        val recycler = list.findViewById<RecyclerView>(ViewIds.store_list_recyclerView)
        // Taps the map icon of the row at the given position; that row must be laid out.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(ViewIds.map_imageView).performClick()
    }

    @Test
    fun searchingACityOrAPostcodeListsItsStoresAndOpensTheirAddressOnTheMap() {
        // PlacesGeocoder keys are the searched text plus ", ITALY". The postcode maps to a place
        // in another town, so that search lists the other town's store.
        PlacesGeocoder.names["Cagliari, ITALY"] = PlacesGeocoder.place("Cagliari")
        PlacesGeocoder.names["09045, ITALY"] = PlacesGeocoder.place("Quartu Sant'Elena")
        installMapApp("com.google.android.apps.maps")
        val home = openStores()

        val byCity = search(home, "Cagliari")!!
        assertEquals("Cagliari", byCity.getStringExtra("CITY_CAP"))
        val cagliari = storeList(byCity)
        assertEquals(listOf("Jalletec Store Cagliari Centro" to "Garibaldi, 09124 Cagliari, CA"), rows(cagliari))
        tapMap(cagliari, 0)
        val map = nextScreen(cagliari)!!
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The store's address becomes the geo query, with coordinates 0,0. Because the package
        // installed above is present, the intent targets that app explicitly.
        assertEquals("geo:0,0?q=Garibaldi, 09124 Cagliari, CA", map.data.toString())
        assertEquals("com.google.android.apps.maps", map.`package`)

        val byPostcode = storeList(search(home, "09045")!!)
        assertEquals(listOf("Jalletec Point Quartu" to "Colombo, 09045 Quartu Sant'Elena, CA"), rows(byPostcode))
        // Its empty landmark stays empty, not the house number read before it.
        assertEquals("", byPostcode.getViewModel<DealersViewModel>().dealers.value!!.data!!.data.single().vicino)
    }

    @Test
    fun storesOutOfReachEndInAnError() {
        PlacesGeocoder.names["Cagliari, ITALY"] = PlacesGeocoder.place("Cagliari")
        val toList = search(openStores(), "Cagliari")!!
        // Only the store list is started inside servicesOutOfReach, so its dealer request fails.
        // The search ran outside it and still produced the intent. Reaching the Error state is the
        // whole check.
        servicesOutOfReach {
            val list = Robolectric.buildActivity(StoreListActivity::class.java, toList).setup().get()
            waitFor { list.getViewModel<DealersViewModel>().dealers.value is Resource.Error }
        }
    }

    @Test
    fun aPlaceWithoutStoresShowsTheNoStoresMessage() {
        PlacesGeocoder.names["Nuoro, ITALY"] = PlacesGeocoder.place("Nuoro")
        val list = storeList(search(openStores(), "Nuoro")!!)
        // The server has no dealers for this place, so the message is shown and the list is
        // hidden.
        assertTrue(list.findViewById<View>(ViewIds.no_stores_found_textView).isShown)
        assertEquals(View.GONE, list.findViewById<View>(ViewIds.store_list_recyclerView).visibility)
    }

    @Test
    fun searchesThatOpenNothing() {
        val home = openStores()
        // An empty field is refused on the field itself.
        assertNull(search(home, ""))
        assertEquals(home.getString(R.string.cap_or_city), home.findViewById<TextInputLayout>(ViewIds.layout_city_name).error)
        // A place the geocoder does not know opens no list.
        assertNull(search(home, "Atlantide"))
        // A null error shows that an unknown place is not reported on the field. It also shows
        // that the new search cleared the earlier empty-field error.
        assertNull(home.findViewById<TextInputLayout>(ViewIds.layout_city_name).error)
    }

    @Test
    fun theMapOpensInAnotherMapAppOrTellsThereIsNone() {
        PlacesGeocoder.names["Sassari, ITALY"] = PlacesGeocoder.place("Sassari")
        val list = storeList(search(openStores(), "Sassari")!!)
        // No map app is installed yet, so nothing starts and a toast says so.
        tapMap(list, 0)
        assertNull(nextScreen(list))
        assertEquals(list.getString(R.string.error_no_map_app_found), ShadowToast.getTextOfLatestToast())

        // A map app from any other package leaves the intent without a package, so the system
        // resolves it.
        installMapApp("org.example.maps")
        tapMap(list, 0)
        val map = nextScreen(list)!!
        assertEquals("geo:0,0?q=Vittorio Emanuele, 07100 Sassari, SS", map.data.toString())
        assertNull(map.`package`)
    }

    /**
     * Taps near stores and confirms the dialog that explains the location request. The system
     * permission request follows that confirmation.
     */
    private fun nearStores(home: FragmentActivity) {
        home.findViewById<View>(ViewIds.near_stores_button).performClick()
        settle(100)
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<RequestLocationPermissionDialogFragment>().single()
        dialog.requireView().findViewById<View>(ViewIds.error_dialog_ok_button).performClick()
        settle(100)
    }

    /** Answers the app's pending permission request as the user does in the system's dialog. */
    private fun answerPermission(home: Activity, granted: Boolean) {
        // generateSequence drains the whole started-activity queue, and last keeps the newest
        // permission request. Any other activity still queued is consumed too, so a later
        // nextScreen sees only activities started after the answer.
        val request = generateSequence { shadowOf(home).nextStartedActivity }
            .last { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = shadowOf(home).lastRequestedPermission.requestedPermissions
        // Permissions are granted in the shadow application first, so permission checks agree with
        // the result delivered below.
        if (granted) shadowOf(app).grantPermissions(*names)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The names and the results travel under the extras of the system's permission result, and
        // every requested permission gets the same answer.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        settle(200)
    }

    /**
     * Text of the newest confirm dialog, or null when none is shown.
     */
    private fun shownMessage(home: FragmentActivity): String? =
        home.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull()
            ?.requireView()?.findViewById<TextView>(ViewIds.error_dialog_description_textView)?.text?.toString()

    @Test
    fun nearStoresAsksForTheLocationAndListsTheStoresOfItsPostcode() {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.7259
            longitude = 8.5557
            time = System.currentTimeMillis()
        }
        // The last known GPS location exists only to be read. PlacesGeocoder.here decides the
        // place it resolves to, including the postcode 07100.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        PlacesGeocoder.here = PlacesGeocoder.place("Sassari", "07100")
        val home = openStores()
        // The screen asks for the location as it opens; refused there, it is asked again for the search.
        answerPermission(home, granted = false)
        // Refusing the request made at opening starts no search.
        assertNull(nextScreen(home))

        nearStores(home)
        // The second request, made after the dialog, asks for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        answerPermission(home, granted = true)

        val located = nextScreen(home)!!
        // Near stores passes the located postcode in CITY_CAP, where a typed search passes the
        // typed text.
        assertEquals("07100", located.getStringExtra("CITY_CAP"))
        assertEquals(listOf("Jalletec Store Sassari" to "Vittorio Emanuele, 07100 Sassari, SS"), rows(storeList(located)))
    }

    @Test
    fun nearStoresWithoutPermissionOrLocationTellsWhy() {
        val home = openStores()
        // Refused at opening and refused again after the dialog, so the message must explain that
        // the permission is needed.
        answerPermission(home, granted = false)
        nearStores(home)
        answerPermission(home, granted = false)
        assertEquals(home.getString(R.string.gpd_permission_needed_descr), shownMessage(home))

        // Granted, but the device has no location yet.
        nearStores(home)
        answerPermission(home, granted = true)
        // The permission is granted, but this test sets no last known location, so the
        // null-location message is shown and no list opens.
        assertEquals(home.getString(R.string.location_null_error), shownMessage(home))
        assertNull(nextScreen(home))
    }
}
