package unnamed;

/**
 * A request that a {@link ConstantsRequestManager} client runs.
 */
public final class ClientRequest {
}
