package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Each field is written as its byte length, its id, then its data. The length counts from the
 * start of that header, so a field holding one int has length 12.
 */
public final class VersionedParcelParcel extends VersionedParcel {
    public int mCurrentField;
    public int mCurrentFieldType;
    public final int mEnd;
    public final Parcel mParcel;
    public int mNextRead;
    public final SparseIntArray mPositionLookup;
    public final String mPrefix;
    public final int mStart;

    public VersionedParcelParcel(Parcel p) {
        // Covers the parcel from its current position up to its data size.
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel p, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.mPositionLookup = new SparseIntArray();
        this.mCurrentField = -1;
        this.mCurrentFieldType = -1;
        this.mParcel = p;
        this.mStart = start;
        this.mEnd = end;
        this.mNextRead = this.mStart;
        this.mPrefix = prefix;
    }

    /**
     * The child starts at the current position. If nothing has been read yet, it runs to this
     * parcel's end. The prefix grows by two spaces per level.
     */
    @Override // androidx.versionedparcelable.VersionedParcel
    public final VersionedParcelParcel a() {
        Parcel parcel = this.mParcel;
        int iDataPosition = parcel.dataPosition();
        int i = this.mNextRead;
        if (i == this.mStart) {
            i = this.mEnd;
        }
        return new VersionedParcelParcel(parcel, iDataPosition, i, this.mPrefix + "  ", a, b, c);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean e() {
        // Any nonzero int reads as true, matching the 1 or 0 written by o.
        return this.mParcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final byte[] f() {
        int i = this.mParcel.readInt();
        // A length of -1, as p writes for null, yields null; a zero length yields an empty array.
        if (i < 0) {
            return null;
        }
        byte[] bArr = new byte[i];
        this.mParcel.readByteArray(bArr);
        return bArr;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final CharSequence g() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.mParcel);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean h(int fieldId) {
        // The scan stays inside this parcel's range, jumping from header to header.
        while (this.mNextRead < this.mEnd) {
            if (this.mCurrentFieldType == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so fields must be requested in that order for a
            // skipped field to be found.
            if (String.valueOf(this.mCurrentFieldType).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.mParcel.setDataPosition(this.mNextRead);
            int iReadInt = this.mParcel.readInt();
            this.mCurrentFieldType = this.mParcel.readInt();
            // The stored length includes the header, so this lands on the next header.
            this.mNextRead += iReadInt;
        }
        return this.mCurrentFieldType != fieldId ? false : true;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final int i() {
        return this.mParcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final <T extends Parcelable> T k() {
        return (T) this.mParcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final String l() {
        return this.mParcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void o(boolean val) {
        this.mParcel.writeInt(val ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void n(int fieldId) {
        // Closes the previous field before opening this one. The last field still needs closeField
        // after its data.
        closeField();
        this.mCurrentField = fieldId;
        this.mPositionLookup.put(this.mCurrentField, this.mParcel.dataPosition());
        // Placeholder length, overwritten by closeField.
        r(0);
        r(this.mCurrentField);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void p(byte[] b) {
        if (b != null) {
            this.mParcel.writeInt(b.length);
            this.mParcel.writeByteArray(b);
        } else {
            this.mParcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void q(CharSequence val) {
        TextUtils.writeToParcel(val, this.mParcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void r(int val) {
        this.mParcel.writeInt(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void t(Parcelable p) {
        this.mParcel.writeParcelable(p, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void u(String val) {
        this.mParcel.writeString(val);
    }

    // Writes the length of the field opened last in front of its data.
    public final void closeField() {
        int i = this.mCurrentField;
        // -1 means no field is open, so nothing is patched.
        if (i >= 0) {
            int i2 = this.mPositionLookup.get(i);
            int iDataPosition = this.mParcel.dataPosition();
            this.mParcel.setDataPosition(i2);
            // A header at 100 with data ending at 112 stores 12.
            this.mParcel.writeInt(iDataPosition - i2);
            // Restores the write position so later writes append after the data.
            this.mParcel.setDataPosition(iDataPosition);
        }
    }
}
