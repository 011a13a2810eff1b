/*
 * A hook that receives an Android Context to set itself up.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer 
{
    void initialize(Context context);
}
