package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R

class InvoiceDetailFragment : BaseFragment() {

    val layoutResId: Int = R.layout.fragment_invoicedetail_list
    /**
     * Lazy, so the string is read only after the fragment is attached.
     */
    val title: String by lazy {
        getString(R.string.invoice_detail)
    }

    val hostViewModel by lazy { Analytics.getViewModel(this, OfferWebViewModel::class) }

    val viewModel by lazy { Analytics.getViewModel(this, InvoicesViewModel::class) }

    /**
     * Built once, on first use, from the view model's invoice list.
     */
    val adapter: InvoiceDetailAdapter by lazy {
        InvoiceDetailAdapter(
            getViewModel().invoices,
            InvoiceSelectedCallback(this),
            InvoiceActionCallback(this)
        )
    }

    var pendingText: String = ""


    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun getScreenTitle(): String {
        return title
    }

    fun getViewModel(): InvoicesViewModel {
        return viewModel as InvoicesViewModel
    }


    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        (hostViewModel as OfferWebViewModel).selectedOfferResult.observe(viewLifecycleOwner, DispatchObserver(this, 22, this))
        NavigationUtils.observeResult(getViewModel().invoiceResult, this, onSuccess = InvoiceResultHandler(this))
        getViewModel().emptyState.observe(viewLifecycleOwner, StateObserver(25, this))
        rootView.findViewById<RecyclerView>(ViewIds.invoice_detail_reciclerView).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@InvoiceDetailFragment.adapter
            // Item changes are taken not to change the list's own size, so a content change does
            // not trigger a re-layout of the list.
            setHasFixedSize(true)
            val divider = androidx.recyclerview.widget.n(activity)
            activity?.baseContext?.let { context ->
                divider.a = ContextHelper.DrawableImpl.getDrawable(
                    context,
                    R.drawable.list_divider
                )!!
            }
            addItemDecoration(divider)
        }
    }

    companion object {

        const val ARG_INDEX = 0
    }
}
