/*
 * Holds a fixed client and gives callers access to it; requests go through Client.exec.
 */
package unnamed;

/**
 * Sends requests through its client.
 */
public final class ConstantsRequestManager {

    /**
     * Runs a request and returns what it produced.
     */
    public interface Client {
        Object exec(ClientRequest request);
    }

    public final Client client;

    public ConstantsRequestManager(Client client) {
        this.client = client;
    }
}
