/*
 * Shows the invoice details for an offer. The layout id and a lazily loaded title feed the base
 * fragment's overrides. onViewCreated subscribes to the selected offer, the invoice result and the
 * download state, each through a helper callback. It then sets up the recycler with a vertical
 * divider. The adapter shares the invoice collection held by InvoicesViewModel and gets PDF and
 * pay click handlers that refer back to this fragment. The view models are resolved lazily on
 * first use.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R

class InvoiceDetailFragment : BaseFragment() {

    val layoutResId: Int = R.layout.fragment_invoicedetail_list
    val title: String by lazy {
        getString(R.string.invoice_detail)
    }

    val hostViewModel by lazy { Extensions.resolveViewModel(this, OfferWebViewModel::class) }

    @get:JvmName("getInvoicesViewModel") val viewModel by lazy { Extensions.resolveViewModel(this, InvoicesViewModel::class) }

    val adapter: InvoiceDetailAdapter by lazy {
        InvoiceDetailAdapter(
            getViewModel().invoices,
            InvoicePdfClickHandler(this),
            InvoicePayClickHandler(this)
        )
    }

    var pdfFileName: String = ""


    override val layoutId: Int
        get() = layoutResId

    override val screenTitle: String
        get() = title

    fun getViewModel(): InvoicesViewModel {
        return viewModel
    }


    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        hostViewModel.selectedOfferResult.observe(viewLifecycleOwner, TaskRunner(this, 22, this))
        getViewModel().invoiceResult.observeResource(this, onSuccess = InvoiceListHandler(this))
        getViewModel().downloadState.observe(viewLifecycleOwner, DispatchingCallback(25, this))
        rootView.findViewById<RecyclerView>(ViewIds.invoice_detail_reciclerView).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@InvoiceDetailFragment.adapter
            setHasFixedSize(true)
            val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            // The custom divider drawable is set only when the activity's base context exists.
            // Otherwise the divider keeps its default drawable.
            activity?.baseContext?.let { context ->
                divider.setDrawable(ContextCompat.getDrawable(
                    context,
                    R.drawable.list_divider
                )!!)
            }
            addItemDecoration(divider)
        }
    }

    companion object {

        const val ARG_INDEX = 0
    }
}
