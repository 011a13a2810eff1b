/*
 * Extends BouncyCastle's Picnic public key parameters with a copy of the encoded key kept in
 * keyBytes.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.picnic.PicnicParameters;
import org.bouncycastle.pqc.crypto.picnic.PicnicPublicKeyParameters;

/**
 * A Picnic public key: its parameter set and its encoded key bytes.
 */
public final class PicnicKeyParams extends PicnicPublicKeyParameters {

    public final byte[] keyBytes;

    public PicnicKeyParams(PicnicParameters parameters, byte[] keyBytes) {
        super(parameters, keyBytes);
        // Cloned after super, so a caller changing its array afterwards leaves keyBytes as it was.
        this.keyBytes = keyBytes.clone();
    }
}
