/*
 * Profile screen that asks the view model for account data and shows it in a RecyclerView as
 * header, label/value and action rows. It reloads the data whenever an account-info update
 * succeeds. When the build flag is set, the displayed rows are swapped for fixed literals.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R

class MyProfileFragment : TrackedScreenFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_my_profile

    override val screenName: String
        get() = "il_mio_profilo"

    /**
     * Created on first access with no locking, so that first access must come from a single
     * thread.
     */
    val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        NavigationUtils.getViewModel(this, AccountViewModel::class)
    }

    private val myProfileTitle: String by lazy {
        getString(R.string.my_profile)
    }

    override val screenTitle: String
        get() = myProfileTitle

    /**
     * Starts with an empty list; rows are filled in only by the account-data observer below.
     */
    private val adapter: InfoItemAdapter by lazy {
        InfoItemAdapter(ArrayList(), OpenDialogAction(this))
    }

    /**
     * Holds the rows built from account data, even when the anonymized rows are what is shown.
     */
    var list: List<ProfileRow> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the first load. Its result reaches the screen only through the accountDataState
        // observer registered further down.
        viewModel.execute(viewModel.getAccountDataUseCase, viewModel.accountDataState, null)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.my_profile_recyclerView)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyProfileFragment.adapter
            // The RecyclerView may assume that adapter updates do not change its own size.
            setHasFixedSize(true)
        }

        // A successful account-info change triggers a fresh account-data load, so the rows rebuild
        // from the new values.
        viewModel.setAccountInfoState.observeResource(
            this,
            onSuccess = {
                viewModel.execute(viewModel.getAccountDataUseCase, viewModel.accountDataState, null)
            }
        )

        // If the response has no data or no account, the adapter keeps its current rows. Otherwise
        // it gets 11 rows: 2 headers, 8 label/value rows and 1 edit action.
        viewModel.accountDataState.observeResource(
            this,
            onSuccess = { response ->
                response.data?.account?.let { account ->
                    // row types: 1 = section header, 2 = label/value, 3 = action
                    val profileRows = listOf(
                        ProfileRow(1, getString(R.string.anagrafic), null),
                        ProfileRow(2, getString(R.string.name), "${account.AccountFirstName} ${account.LastName}"),
                        ProfileRow(2, getString(R.string.fiscal_code), account.Loc),
                        ProfileRow(
                            2,
                            getString(R.string.address),
                            "${account.County.attrMap.Code} ${account.StreetAddress}"
                        ),
                        ProfileRow(2, getString(R.string.city), account.City),
                        ProfileRow(2, getString(R.string.cap), account.PostalCode),
                        ProfileRow(2, getString(R.string.province), account.Province.attrMap.Code),
                        ProfileRow(1, getString(R.string.contacts), null),
                        ProfileRow(2, getString(R.string.main_number), account.PhoneNumber),
                        ProfileRow(2, getString(R.string.contact_email), account.EmailAddress),
                        ProfileRow(3, getString(R.string.edit), null)
                    )

                    list = profileRows

                    // Clearing before adding replaces the rows instead of appending to them.
                    // notifyDataSetChanged then redraws everything, because no per-item changes
                    // are reported.
                    adapter.items.clear()
                    adapter.items.addAll(profileRows)
                    adapter.notifyDataSetChanged()

                    // A local copy lets the null check smart-cast. The context is null when the
                    // fragment is detached, and in that case the real rows stay.
                    val context = context
                    // Runs after the real rows are already set, so the same callback replaces them
                    // with fixed text of the same layout.
                    if (BuildConfig.ANONYMIZE && context != null) {
                        val anonymizedRows = listOf(
                            ProfileRow(1, context.getString(R.string.anagrafic), null),
                            ProfileRow(2, context.getString(R.string.name), "Mario Rossi"),
                            ProfileRow(2, context.getString(R.string.fiscal_code), "RSSMRA77R08H501Z"),
                            ProfileRow(
                                2,
                                context.getString(R.string.address),
                                "Via Fiume"
                            ),
                            ProfileRow(2, context.getString(R.string.city), "Roma"),
                            ProfileRow(2, context.getString(R.string.cap), "01010"),
                            ProfileRow(2, context.getString(R.string.province), "RM"),
                            ProfileRow(1, context.getString(R.string.contacts), null),
                            ProfileRow(2, context.getString(R.string.main_number), "370123456"),
                            ProfileRow(2, context.getString(R.string.contact_email), "mario.rossi@example.com"),
                            ProfileRow(3, context.getString(R.string.edit), null)
                        )
                        adapter.items.clear()
                        adapter.items.addAll(anonymizedRows)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }
}
