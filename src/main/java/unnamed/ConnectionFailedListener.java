/*
 * Callback interface that receives the ConnectionResult of a failed connection.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public abstract interface ConnectionFailedListener
{
  public abstract void onConnectionFailed(ConnectionResult result);
}
