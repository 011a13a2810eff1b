/*
 * Shows the same splash start-up under a separate activity class.
 */
package com.jalletec.android.my130.view.splash

class DynamicLinksActivity : SplashActivity()
