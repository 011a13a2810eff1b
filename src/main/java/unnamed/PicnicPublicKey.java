/*
 * PublicKey for Picnic key parameters decoded from subject key info. Equality and hashing use the
 * raw key bytes, and getEncoded rebuilds an X.509 SubjectPublicKeyInfo encoding.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class PicnicPublicKey implements PublicKey, Key {

    /**
     * Transient, so default Java serialization does not write the parameters.
     */
    public transient PicnicKeyParams keyParams;

    public PicnicPublicKey(SubjectKeyInfo keyInfo) throws IOException {
        this.keyParams = (PicnicKeyParams) PublicKeyDecoder.createKey(keyInfo);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PicnicPublicKey)) {
            return false;
        }
        PicnicPublicKey picnicPublicKey = (PicnicPublicKey) o;

        // Keys are equal when their byte arrays have the same content.
        return Arrays.equals(ByteArrayHash.copyOf(this.keyParams.keyBytes), ByteArrayHash.copyOf(picnicPublicKey.keyParams.keyBytes));
    }

    @Override
    public final int hashCode() {
        return ByteArrayHash.hashBytes(ByteArrayHash.copyOf(this.keyParams.keyBytes));
    }

    @Override
    public final String getAlgorithm() {
        return "Picnic";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.keyParams).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }
}
