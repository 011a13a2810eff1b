/*
 * Base of client calls; the type code is set once in the constructor.
 */
package unnamed;

/**
 * A call that a Play services client runs over its connection; its type tells the kind of call.
 */
public abstract class ClientCallTask {
    public final int type;

    public ClientCallTask(int type) {
        this.type = type;
    }
}
