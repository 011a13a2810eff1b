/*
 * Decodes a subject key info with the Bouncy Castle post-quantum PublicKeyFactory and returns the
 * key as it is, unless it is a Picnic key, which gets rebuilt as PicnicKeyParams from its
 * parameters and encoded bytes.
 */
package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.picnic.PicnicPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;

import java.io.IOException;

/**
 * Turns an encoded public key into its key parameters; a Picnic key comes back as
 * {@link PicnicKeyParams}.
 */
public final class PublicKeyDecoder {

    /**
     * The private constructor leaves the static method as the only entry.
     */
    private PublicKeyDecoder() {
    }

    public static AsymmetricKeyParameter createKey(SubjectKeyInfo keyInfo) throws IOException {
        AsymmetricKeyParameter key = PublicKeyFactory.createKey(keyInfo);
        if (key instanceof PicnicPublicKeyParameters) {
            PicnicPublicKeyParameters picnicKey = (PicnicPublicKeyParameters) key;
            return new PicnicKeyParams(picnicKey.getParameters(), picnicKey.getEncoded());
        }
        return key;
    }
}
