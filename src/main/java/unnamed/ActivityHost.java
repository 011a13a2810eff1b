/*
 * A one-method abstraction over starting an activity for a result under a request code.
 */
package unnamed;

import android.content.Intent;

/**
 * A screen that can start an activity and receive its result.
 */
public interface ActivityHost {

    void startActivityForResult(Intent intent, int requestCode);
}
