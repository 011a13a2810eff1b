/*
 * Redirect that starts the stored intent for a result with request code 2 through the launcher,
 * and does nothing when the intent is null.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityAction extends RedirectAction {
    public final Intent intent;
    public final ActivityHost launcher;

    public StartActivityAction(Intent intent, ActivityHost launcher) {
        super();
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override
    public final void performRedirect() {
        final Intent intent = this.intent;
        if (intent != null) {
            this.launcher.startActivityForResult(intent, 2);
        }
    }
}
