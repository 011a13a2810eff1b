/*
 * Callers get the encodable form only through toPrimitive; each implementation chooses the
 * PrimitiveValue it returns.
 */
package unnamed;

/**
 * A value that has an ASN.1 primitive form to encode.
 */
public interface EncodableValue {

    PrimitiveValue toPrimitive();
}
