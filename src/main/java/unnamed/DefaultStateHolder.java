/*
 * Both constructors pass DefaultRequestFactory's default instance to the superclass; the int
 * argument is ignored.
 */
package unnamed;

public final class DefaultStateHolder extends BaseRequest implements MessageLiteOrBuilder {
    public DefaultStateHolder() {
        super(DefaultRequestFactory.defaultInstance());
    }

    public DefaultStateHolder(int i) {
        super(DefaultRequestFactory.defaultInstance());
    }
}
