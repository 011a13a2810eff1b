/*
 * Base for ASN.1 tagged values; it stores the tag's class, number and explicitness together with
 * the inner value. Converting to DER builds a BerOrDlTaggedValue over those same four fields, and
 * the DL form reuses that result. Subclasses supply how a value read under an implicit tag becomes
 * a sequence.
 */
package unnamed;

/**
 * An ASN.1 tagged value: a tag class and number over an inner value, tagged explicitly (the inner
 * value keeps its own tag) or implicitly (the tag replaces it).
 */
public abstract class TaggedValue extends PrimitiveValue {

    public static final int EXPLICIT = 1;

    public static final int IMPLICIT = 2;

    /** Context-specific tag class, the one the boolean constructor uses. */
    public static final int CONTEXT_SPECIFIC = 0x80;

    protected final int explicitness;

    protected final int tagClass;

    protected final int tagNo;

    protected final EncodableValue value;

    protected TaggedValue(int explicitness, int tagClass, int tagNo, EncodableValue value) {
        this.explicitness = explicitness;
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.value = value;
    }

    protected TaggedValue(boolean explicit, int tagNo, EncodableValue value) {
        // The boolean form always uses the context-specific class. For example, true with tag 3
        // gives [3] EXPLICIT, and false with tag 3 gives [3] IMPLICIT.
        this(explicit ? EXPLICIT : IMPLICIT, CONTEXT_SPECIFIC, tagNo, value);
    }

    public final boolean isExplicit() {
        // Any explicitness other than EXPLICIT, IMPLICIT included, reads as not explicit.
        return explicitness == EXPLICIT;
    }

    /**
     * Wraps the inner value, read under an implicit SEQUENCE tag, in a sequence of this value's
     * length style.
     */
    public abstract SequenceValue rebuildSequence(PrimitiveValue primitive);

    @Override
    public PrimitiveValue toDerForm() {
        return new BerOrDlTaggedValue(explicitness, tagClass, tagNo, value, 1);
    }

    /** The DER form is definite-length throughout, so it serves as the DL form. */
    @Override
    public PrimitiveValue toDlForm() {
        return toDerForm();
    }
}
