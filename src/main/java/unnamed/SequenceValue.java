/*
 * Base of SEQUENCE values: it holds the element values and always reports itself constructed. The
 * CONSTRUCTED flag and SEQUENCE tag number are left for subclasses to build the identifier from.
 */
package unnamed;

/**
 * An ASN.1 SEQUENCE of values; subclasses write its length in definite or indefinite form.
 */
public abstract class SequenceValue extends PrimitiveValue {

    /** Identifier flags and number of a SEQUENCE: constructed, universal tag 16. */
    protected static final int CONSTRUCTED = 0x20;

    protected static final int SEQUENCE = 16;

    protected final PrimitiveValue[] elements;

    protected SequenceValue(PrimitiveValue... elements) {
        this.elements = elements;
    }

    @Override
    public final boolean isConstructed() {
        return true;
    }
}
