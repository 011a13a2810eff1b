package unnamed;

/**
 * The connection of a Play services client that its calls run over.
 */
public final class ClientConnection {
}
