package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.util.Encodable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Equality and hashing both go through the primitive form from toPrimitive(), so equal values must yield
 * equal primitives.
 */
public abstract class ASN1Object
    implements ASN1Encodable, Encodable
{
    /**
     * Builds a fresh encoding on every call; getClass() only null-checks the result of toPrimitive().
     */
    @Override
    public final byte[] getEncoded()
        throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ASN1Primitive primitive = toPrimitive();
        primitive.getClass();
        primitive.encodeTo(bOut);

        return bOut.toByteArray();
    }

    /**
     * Same steps as getEncoded, but written in definite-length (DL) encoding.
     */
    public final byte[] getDLEncoded()
        throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ASN1Primitive primitive = toPrimitive();
        primitive.getClass();
        ASN1OutputStream outputStream = ASN1OutputStream.create(bOut, ASN1Encoding.DL);
        outputStream.writeObject(primitive);

        return bOut.toByteArray();
    }

    public abstract ASN1Primitive toPrimitive();

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        return toPrimitive();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof ASN1Encodable))
        {
            return false;
        }

        ASN1Encodable asn1 = (ASN1Encodable)o;

        // Any ASN1Encodable with an equal primitive form counts as equal, even one of another
        // class.
        return this.toPrimitive().equals(asn1.toASN1Primitive());
    }

    @Override
    public int hashCode()
    {
        // Hashes the same primitive equals compares, keeping the two consistent.
        return toPrimitive().hashCode();
    }
}
