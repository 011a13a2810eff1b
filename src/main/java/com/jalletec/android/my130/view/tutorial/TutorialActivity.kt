/*
 * Builds a five-page tutorial: each page is a TutorialPageFragment whose arguments hold a title,
 * an image and a description, added in order to a TabPagerAdapter that becomes the ViewPager's
 * adapter. The PageIndicator is then bound to that same pager, and a TutorialPageListener built
 * from the activity is told of page changes. A boolean extra, "source_info_section", is kept in a
 * TutorialFlagHolder. When it is true the "not show again" checkbox is hidden. The same holder is
 * passed to the skip button's MultiModeClickListener together with 4 and the activity.
 */
package com.jalletec.android.my130.view.tutorial

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.PageIndicator
import unnamed.BaseActivity
import unnamed.MultiModeClickListener
import unnamed.TabPagerAdapter
import unnamed.TutorialFlagHolder
import unnamed.TutorialPageFragment
import unnamed.TutorialPageListener
import unnamed.TutorialViewModel
import unnamed.createViewModel

/**
 * Five-page tutorial in a ViewPager with a page indicator; the skip button's behaviour is
 * delegated to MultiModeClickListener.
 */
class TutorialActivity : BaseActivity() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val pageTitle by lazy {
        getString(R.string.tutorial)
    }
    
    /**
     * Public field holding the Lazy itself, not the view model, so Java or Kotlin callers must
     * read .value. The model is created by createViewModel on first access only.
     */
    @JvmField
    val viewModel: Lazy<TutorialViewModel> = lazy {
        createViewModel(TutorialViewModel::class)
    }
    /**
     * Layout resource handed to BaseActivity, which supplies the views found through
     * findCachedViewById below.
     */
    override fun getLayoutId(): Int = R.layout.activity_tutorial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findCachedViewById(R.id.viewpager)!! as ViewPager).apply {
            // Pages are held by the activity's own fragment manager, not a child manager.
            val adapter = TabPagerAdapter(supportFragmentManager)
            // Registered before the adapter is set, so it is already in place when paging starts.
            addOnPageChangeListener(TutorialPageListener(this@TutorialActivity))
            // Strings come from the activity: the page fragments are not attached yet
            adapter.addFragment(
                TutorialPageFragment::class.java.newInstance().apply {
                    // Each page gets the same three keys: "title" and "description" as resolved
                    // strings, and "image" as a drawable resource id (an Int).
                    arguments = bundleOf(
                        "title" to this@TutorialActivity.getString(R.string.intro_page1_title),
                        "image" to R.drawable.guida_01,
                        "description" to this@TutorialActivity.getString(R.string.intro_page1_descr)
                    )
                },
                "page1"
            )
            // The order of these addFragment calls is the page order: page1 is position 0 and
            // page5 is position 4.
            adapter.addFragment(
                TutorialPageFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "title" to this@TutorialActivity.getString(R.string.intro_page2_title),
                        "image" to R.drawable.guida_02,
                        "description" to this@TutorialActivity.getString(R.string.intro_page2_descr)
                    )
                },
                "page2"
            )
            adapter.addFragment(
                TutorialPageFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "title" to this@TutorialActivity.getString(R.string.intro_page3_title),
                        "image" to R.drawable.guida_03,
                        "description" to this@TutorialActivity.getString(R.string.intro_page3_descr)
                    )
                },
                "page3"
            )
            adapter.addFragment(
                TutorialPageFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "title" to this@TutorialActivity.getString(R.string.intro_page4_title),
                        "image" to R.drawable.guida_04,
                        "description" to this@TutorialActivity.getString(R.string.intro_page4_descr)
                    )
                },
                "page4"
            )
            adapter.addFragment(
                TutorialPageFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "title" to this@TutorialActivity.getString(R.string.intro_page5_title),
                        "image" to R.drawable.guida_05,
                        "description" to this@TutorialActivity.getString(R.string.intro_page5_descr)
                    )
                },
                "page5"
            )
            // The local val adapter shadows the ViewPager property, so "this." is required to
            // assign the pager's adapter.
            this.adapter = adapter
        }
        (findCachedViewById(R.id.indicator) as PageIndicator).setViewPager(findCachedViewById(R.id.viewpager) as ViewPager)

        // A missing intent, missing extras or missing key all give false: getBoolean returns false
        // for an absent key, and the elvis covers null extras.
        val tutorialFlagHolder = TutorialFlagHolder().apply {
            flag = intent?.extras?.getBoolean("source_info_section") ?: false
        }

        // With the flag set, the checkbox is removed from layout (GONE, not just invisible). The
        // skip button below still receives the same holder.
        if (tutorialFlagHolder.flag)
            (findCachedViewById(R.id.notShowAgain) as CheckBox).visibility = View.GONE

        (findCachedViewById(R.id.skipTutorial) as MaterialButton).setOnClickListener(
            MultiModeClickListener(
                tutorialFlagHolder,
                4,
                this
            )
        )
    }
}
