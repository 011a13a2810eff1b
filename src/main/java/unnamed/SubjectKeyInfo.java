/*
 * Adds nothing of its own: the constructor passes the sequence to BouncyCastle's
 * SubjectPublicKeyInfo, which parses it.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * An encoded public key with the algorithm it is for, read from its ASN.1 sequence.
 */
public class SubjectKeyInfo extends SubjectPublicKeyInfo {

    public SubjectKeyInfo(ASN1Sequence sequence) {
        super(sequence);
    }
}
