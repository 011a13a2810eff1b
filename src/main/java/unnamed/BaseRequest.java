/*
 * Subclasses pass their message's default instance up once; the public final field exposes it.
 */
package unnamed;

/**
 * A message builder, which starts from the default instance of its message.
 */
public abstract class BaseRequest {

    public final DefaultRequestFactory defaultInstance;

    protected BaseRequest(DefaultRequestFactory defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
