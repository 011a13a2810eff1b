/*
 * Implements VersionedParcel over an Android Parcel and stores each field as a size int, an id int
 * and then the field's data. Writers call setOutputField before each field's values. It backfills
 * the previous field's size through closeField, using the start recorded in mPositionLookup, so
 * the open field's size stays 0 until closeField runs. Readers call readField with ids in write
 * order; it walks the headers from mNextRead toward mEnd and leaves the parcel at the matching
 * field's data. createSubParcel opens a nested view that shares the parcel and the three
 * reflection caches.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class VersionedParcelParcel extends VersionedParcel {
    /**
     * The id of the field being written. It is -1 until the first setOutputField, which makes
     * closeField do nothing before then.
     */
    public int mCurrentField;
    /**
     * The id from the last header read, -1 before any header has been read.
     */
    public int mFieldId;
    /**
     * The exclusive end position for readField's header walk.
     */
    public final int mEnd;
    public final Parcel mParcel;
    /**
     * The position of the next unread header. It starts at mOffset and only moves forward.
     */
    public int mNextRead;
    /**
     * Maps each written field id to the position of its size int, which closeField later patches.
     */
    public final SparseIntArray mPositionLookup;
    /**
     * Grows by two spaces for each level of createSubParcel nesting.
     */
    public final String mPrefix;
    public final int mOffset;

    public VersionedParcelParcel(Parcel p) {
        // Covers the parcel from its current position to its current size, with no prefix and
        // fresh empty caches.
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel p, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.mPositionLookup = new SparseIntArray();
        this.mCurrentField = -1;
        this.mFieldId = -1;
        this.mParcel = p;
        this.mOffset = start;
        this.mEnd = end;
        this.mNextRead = this.mOffset;
        this.mPrefix = prefix;
    }

    /**
     * The child starts at the current data position. It ends at the next header, which bounds it
     * to the field just found. If no header has been read yet, mNextRead still equals mOffset and
     * the parent's end is used.
     */
    @Override // androidx.versionedparcelable.VersionedParcel
    public final VersionedParcelParcel createSubParcel() {
        Parcel parcel = this.mParcel;
        int currentPosition = parcel.dataPosition();
        int end = this.mNextRead;
        if (end == this.mOffset) {
            end = this.mEnd;
        }
        return new VersionedParcelParcel(parcel, currentPosition, end, this.mPrefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean readBoolean() {
        // Any nonzero int reads as true, matching the 1 or 0 written by writeBoolean.
        return this.mParcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final byte[] readByteArray() {
        int length = this.mParcel.readInt();
        // A length of -1, as writeByteArray writes for null, yields null; a zero length yields an empty array.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.mParcel.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.mParcel);
    }

    /**
     * Each pass checks the last header read before reading another, so asking for the same id
     * twice returns true without moving.
     */
    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean readField(int fieldId) {
        while (this.mNextRead < this.mEnd) {
            if (this.mFieldId == fieldId) {
                return true;
            }
            // Ids compare as decimal strings, not numbers. For example, with 3 as the current id,
            // a request for 10 returns false because "3" sorts after "10".
            if (String.valueOf(this.mFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Jumps to the next header. After the two reads, the parcel sits at that field's data,
            // where the caller's reads begin.
            this.mParcel.setDataPosition(this.mNextRead);
            int fieldSize = this.mParcel.readInt();
            this.mFieldId = this.mParcel.readInt();
            // fieldSize covers both header ints plus the data, for example 12 for a field holding
            // one int, so this lands on the following header.
            this.mNextRead += fieldSize;
        }
        // Reached once the last header has been read. It returns true only if that header was the
        // requested field.
        return this.mFieldId != fieldId ? false : true;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final int readInt() {
        return this.mParcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final <T extends Parcelable> T readParcelable() {
        return (T) this.mParcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final String readString() {
        return this.mParcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeBoolean(boolean val) {
        this.mParcel.writeInt(val ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void setOutputField(int fieldId) {
        // Closing first patches the previous field's size before this field's start is recorded.
        closeField();
        this.mCurrentField = fieldId;
        this.mPositionLookup.put(this.mCurrentField, this.mParcel.dataPosition());
        // A placeholder size that closeField replaces.
        writeInt(0);
        writeInt(this.mCurrentField);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeByteArray(byte[] b) {
        if (b != null) {
            this.mParcel.writeInt(b.length);
            this.mParcel.writeByteArray(b);
        } else {
            this.mParcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, this.mParcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeInt(int val) {
        this.mParcel.writeInt(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeParcelable(Parcelable p) {
        this.mParcel.writeParcelable(p, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeString(String val) {
        this.mParcel.writeString(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            this.mParcel.writeInt(b.length);
            this.mParcel.writeByteArray(b, offset, len);
        } else {
            this.mParcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeLong(long val) {
        this.mParcel.writeLong(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeFloat(float val) {
        this.mParcel.writeFloat(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeDouble(double val) {
        this.mParcel.writeDouble(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeStrongBinder(IBinder val) {
        this.mParcel.writeStrongBinder(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeStrongInterface(IInterface val) {
        this.mParcel.writeStrongInterface(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeBundle(Bundle val) {
        this.mParcel.writeBundle(val);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final long readLong() {
        return this.mParcel.readLong();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final float readFloat() {
        return this.mParcel.readFloat();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final double readDouble() {
        return this.mParcel.readDouble();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final IBinder readStrongBinder() {
        return this.mParcel.readStrongBinder();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final Bundle readBundle() {
        return this.mParcel.readBundle(getClass().getClassLoader());
    }

    // Writes the length of the field opened last in front of its data.
    public final void closeField() {
        int fieldId = this.mCurrentField;
        if (fieldId >= 0) {
            int fieldStart = this.mPositionLookup.get(fieldId);
            int currentPosition = this.mParcel.dataPosition();
            this.mParcel.setDataPosition(fieldStart);
            // The size counts from the size int itself. For example, a field started at position
            // 100 that holds one int ends at 112 and stores 12.
            this.mParcel.writeInt(currentPosition - fieldStart);
            // Restoring the position lets the next writes continue after the field's data.
            this.mParcel.setDataPosition(currentPosition);
        }
    }
}
