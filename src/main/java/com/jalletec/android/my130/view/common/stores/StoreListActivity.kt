/*
 * Shows a store list screen for the city code and street name passed in the launching intent. It
 * asks the dealers view model to load dealers for them, then adds a store list fragment into the
 * container. The search values go only to the view model; the fragment itself gets an empty
 * argument bundle.
 */
package com.jalletec.android.my130.view.common.stores

import android.os.Bundle
import androidx.core.os.bundleOf
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.BaseActivity
import unnamed.DealersViewModel
import unnamed.StoreListFragment

class StoreListActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_store_list

    /**
     * A missing extra or a missing intent falls back to "", so loadDealers always receives
     * non-null strings.
     */
    private val cityCap: String by lazy {
        intent?.extras?.getString("CITY_CAP") ?: ""
    }

    private val streetName: String by lazy {
        intent?.extras?.getString("STREET_NAME") ?: ""
    }

    private val dealersViewModel: DealersViewModel by lazy {
        getViewModel<DealersViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }

        // Load request data
        dealersViewModel.loadDealers(cityCap, streetName)

        // The fragment tag is the class's toString(), for example "class
        // unnamed.StoreListFragment".
        val fragment = StoreListFragment::class.java.newInstance().apply { arguments = bundleOf() }
        supportFragmentManager.beginTransaction()
            .add(R.id.container_frameLayout, fragment, StoreListFragment::class.java.toString())
            .commit()
    }
}
