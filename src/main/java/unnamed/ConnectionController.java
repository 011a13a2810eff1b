/*
 * Lets callers close a connection and ask whether it is active, connected or paused.
 */
package unnamed;

public interface ConnectionController 
{

	public void close();

	public boolean isActive();

	public boolean isConnected();

	public boolean isPaused();
}
