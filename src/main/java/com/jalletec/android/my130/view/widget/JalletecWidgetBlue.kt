/*
 * App widget provider that only supplies the coloured layout to BaseWidgetProvider.
 */
package com.jalletec.android.my130.view.widget

import com.jalletec.android.my130.R
import unnamed.BaseWidgetProvider

class JalletecWidgetBlue : BaseWidgetProvider() {
    override fun getLayoutId(): Int = R.layout.widget_colored
}
