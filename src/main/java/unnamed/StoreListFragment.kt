/*
 * Lists dealer stores in a vertical RecyclerView backed by a DealersViewModel shared with the
 * activity, and builds map intents. Once the view exists, the list is wired to a
 * StoreAddressAdapter and the dealers resource is observed. A non-empty result replaces the
 * adapter's stores; an empty one hides the list and shows a no-stores message.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class StoreListFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_store_list
    override val screenTitle: String by lazy { getString(R.string.jalletec_stores_list) }
    /**
     * Taken from the activity scope, so this fragment reads the same dealers data as the
     * activity's other fragments.
     */
    private val viewModel: DealersViewModel by lazy { getActivityViewModel<DealersViewModel>() }
    private val adapter: StoreAddressAdapter by lazy {
        StoreAddressAdapter(
            arrayListOf(),
            OpenMapIntentAction(this@StoreListFragment)
        )
    }

    /** Builds an intent showing `query` on a map, restricted to Google Maps when `useGoogleMaps` is set. */
    fun createMapIntent(query: String, useGoogleMaps: Boolean): Intent {
        // The query goes into the geo URI as given, and the 0,0 coordinates let the map app search
        // by the query text.
        val uri = Uri.parse("geo:0,0?q=$query")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (useGoogleMaps) {
            // With the package set, only that app can handle the intent; without it, any app that
            // handles geo URIs may.
            intent.setPackage("com.google.android.apps.maps")
        }
        return intent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.store_list_recyclerView).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@StoreListFragment.adapter
            setHasFixedSize(true)

            // Divider
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                // The custom divider is set only when the activity and its base context exist;
                // otherwise the decoration keeps its default drawable.
                activity?.baseContext?.let { context ->
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                }
            })
        }

        viewModel.dealers.observeResource(this) {
            if(it.data.isNotEmpty()) {
                adapter.updateStores(it.data)
            } else {
                requireView().findViewById<TextView>(ViewIds.no_stores_found_textView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.store_list_recyclerView).visibility = View.GONE
            }
        }
    }
}
