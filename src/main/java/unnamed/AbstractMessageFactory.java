/*
 * Abstract lite-message base that keeps a SchemaRegistry in a public field.
 */
package unnamed;

public abstract class AbstractMessageFactory extends AbstractMessageLite implements MessageLite {
    public SchemaRegistry delegate;

    public AbstractMessageFactory() {
        int size = SchemaRegistry.defaultSize;
        throw null;
    }
}
