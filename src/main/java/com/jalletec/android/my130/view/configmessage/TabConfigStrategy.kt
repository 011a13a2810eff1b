/*
 * TabLayoutMediator calls onConfigureTab once per page as it builds the tabs; the empty body
 * leaves each tab blank whatever number was passed in.
 */
package com.jalletec.android.my130.view.configmessage

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tabs of the config messages pager: they only mark the pages, one tab a page, so nothing is set
 * on them. The caller's number picks no behaviour.
 */
@Suppress("UNUSED_PARAMETER")
class TabConfigStrategy(kind: Int) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
