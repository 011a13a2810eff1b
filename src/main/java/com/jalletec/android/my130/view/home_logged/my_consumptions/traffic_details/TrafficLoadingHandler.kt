/*
 * Function object passed where a loading callback is expected; it ignores both true and false.
 */
package com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details

/**
 * Loading of the landline traffic: the list stays as it is while the request runs, with no
 * progress shown.
 */
object TrafficLoadingHandler : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
    }
}
