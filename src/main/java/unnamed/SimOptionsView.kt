/*
 * Callback interface through which a screen receives the SIM options answer.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse

/**
 * A screen that shows the options of a SIM.
 */
interface SimOptionsView {
    fun showSimOptions(response: GetSimOptionsResponse)
}
