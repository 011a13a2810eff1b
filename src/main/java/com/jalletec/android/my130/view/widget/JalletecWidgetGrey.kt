/*
 * Widget provider using the grey layout; subclasses cannot override getLayoutId.
 */
package com.jalletec.android.my130.view.widget

import com.jalletec.android.my130.R
import unnamed.BaseWidgetProvider

open class JalletecWidgetGrey : BaseWidgetProvider() {
    final override fun getLayoutId(): Int = R.layout.widget_grey
}
