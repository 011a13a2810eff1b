package unnamed;

public abstract class AbstractMessageFactory extends MessageBase2 implements MessageLite {
    public SchemaRegistry delegate;

    public AbstractMessageFactory() {
        int size = SchemaRegistry.defaultSize;
        throw null;
    }
}
