/*
 * Shows postpaid traffic in a vertical list with separator lines. Each selected-offer result from
 * the offer view model rebuilds the list's adapter from the traffic view model. A second observer
 * on the same result dispatches further work. The IP traffic result is followed with loading and
 * success handlers. Both view models are resolved lazily on first use through
 * Extensions.resolveViewModel.
 */
package com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import unnamed.BaseFragment
import unnamed.DispatchingCallback
import unnamed.Extensions
import unnamed.OfferWebViewModel
import unnamed.PostpaidTrafficAdapter
import unnamed.TrafficDetailsViewModel
import unnamed.observeResource

class PostpaidTrafficFragment : BaseFragment() {

    companion object {

        /**
         * Does nothing when the fragment has no view or the layout lacks the list. Otherwise it
         * replaces the layout manager and adapter on each call, so the list shows the smsTraffic
         * value read at that call.
         */
        fun setupTrafficList(fragment: PostpaidTrafficFragment) {
            fragment.view?.findViewById<RecyclerView>(R.id.postpaidTrafficlist)?.apply {

                layoutManager = LinearLayoutManager(fragment.requireContext())
                fragment.consumptionViewModel.smsTraffic.let {
                    adapter = PostpaidTrafficAdapter(it)
                    // One divider, however often the list is set up.
                    if (itemDecorationCount == 0) addItemDecoration(
                        DividerItemDecoration(
                            fragment.activity,
                            DividerItemDecoration.VERTICAL
                        ).apply {
                            // The custom separator is applied only when the activity's base
                            // context is available.
                            fragment.activity?.baseContext?.let {
                                this.setDrawable(
                                    ContextCompat.getDrawable(it, R.drawable.separation_line)!!
                                )
                            }

                        }
                    )
                }
            }
        }
    }

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: BaseFragment

    /** Views of this screen already looked up, by id. */
    val viewCache = HashMap<Int, View>()

    @LayoutRes
    private val fragmentLayoutId = R.layout.fragment_postpaid_traffic_list

    @LayoutRes
    override val layoutId: Int = fragmentLayoutId

    /**
     * Resolved on first read, which must come after the fragment is attached, since getString
     * needs its context.
     */
    private val title: String by lazy { getString(R.string.postpaid_traffic_title) }

    override val screenTitle: String get() = title

    val offerViewModel: OfferWebViewModel by lazy {
        OfferViewModelSupplier(this)()
    }

    val consumptionViewModel: TrafficDetailsViewModel by lazy {
        ConsumptionViewModelSupplier(this)()
    }

    private class OfferViewModelSupplier(private val fragment: Fragment) :
        Function0<OfferWebViewModel> {
        override fun invoke(): OfferWebViewModel = Extensions.resolveViewModel(fragment, OfferWebViewModel::class)
    }

    private class ConsumptionViewModelSupplier(private val fragment: Fragment) :
        Function0<TrafficDetailsViewModel> {
        override fun invoke(): TrafficDetailsViewModel = Extensions.resolveViewModel(fragment, TrafficDetailsViewModel::class)
    }

    /**
     * Built on first access by EmptyTrafficListFactory, as an adapter over an empty list.
     */
    private val emptyTrafficAdapter: Lazy<PostpaidTrafficAdapter> = lazy(
        EmptyTrafficListFactory
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the selected offer from the OfferWebViewModel
        offerViewModel.selectedOfferResult.observe(
            viewLifecycleOwner, Observer {
                // Runs on each emission, including the latest value redelivered when the view is
                // recreated, so each new view gets its list set up.
                setupTrafficList(this)
            }
        )
        // A fixed line asks its voice traffic of the period; other lines go to their own screen.
        offerViewModel.selectedOfferResult.observe(viewLifecycleOwner, DispatchingCallback(27, this))

        // Only the loading and success states are given handlers here.
        consumptionViewModel.ipTrafficResult.observeResource(
            this,
            onLoading = TrafficLoadingHandler,
            onSuccess = TrafficResultCollector(this)
        )
    }

    private object EmptyTrafficListFactory : Function0<PostpaidTrafficAdapter> {
        override fun invoke(): PostpaidTrafficAdapter = PostpaidTrafficAdapter(listOf())
    }
}
