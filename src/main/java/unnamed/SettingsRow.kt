package unnamed

import androidx.annotation.DrawableRes

/**
 * One row of the settings list: the title it shows and passes on when tapped, and its icon.
 */
class SettingsRow(val title: String, @DrawableRes val iconRes: Int)
