/*
 * Matrix over GF(2) stored as rows of 32-bit words, with bits packed low end first and the unused
 * high bits of each row's last word kept zero. It can be built from word rows, as a deep copy, or
 * from a byte encoding that encode() writes back. That encoding is an 8-byte little-endian header
 * with the row and column counts, then for each row its full words as 4 little-endian bytes
 * followed by one byte per started 8 columns of the tail. equals and hashCode cover the dimensions
 * and every word, and toString prints each row bit by bit, lowest bit first.
 */
package unnamed;

import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;
import org.bouncycastle.util.Arrays;

public final class GF2Matrix {
    public int numColumns;
    public int numRows;
    public int wordsPerRow;
    public int[][] matrixData;

    /**
     * Rows must each hold (numColumns + 31) >> 5 words, but only row 0 is checked; for 40 columns
     * that is 2 words. The caller's array is kept and its last words are masked in place.
     */
    public GF2Matrix(int numColumns, int[][] matrixData) {
        if (matrixData[0].length != ((numColumns + 31) >> 5)) {
            throw new ArithmeticException("Int array does not match given number of columns.");
        }
        this.numColumns = numColumns;
        this.numRows = matrixData.length;
        this.wordsPerRow = matrixData[0].length;

        // mask of the used bits in the last word of a row
        int bitMask = numColumns & 0x1F;
        int columnMask;
        // For 40 columns bitMask is 8 and columnMask is 0xFF; a column count that is a multiple of
        // 32 keeps every bit with -1.
        if (bitMask == 0) {
            columnMask = -1;
        } else {
            columnMask = (1 << bitMask) - 1;
        }
        // clear unused space bits of matrix
        for (int i = 0; i < numRows; i++) {
            // Zeroing the padding makes matrices with the same columns compare and hash equal,
            // whatever the caller left in those bits.
            matrixData[i][wordsPerRow - 1] &= columnMask;
        }

        this.matrixData = matrixData;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GF2Matrix)) {
            return false;
        }
        GF2Matrix other = (GF2Matrix) o;
        if (numRows != other.numRows || numColumns != other.numColumns || this.wordsPerRow != other.wordsPerRow) {
            return false;
        }
        for (int i = 0; i < this.numRows; i++) {
            // The whole row is scanned without an early exit, and the result is checked only after
            // the row ends.
            int same = 1;
            if (this.matrixData[i].length != other.matrixData[i].length) {
                same = 0;
            } else {
                for (int j = this.matrixData[i].length - 1; j >= 0; j--) {
                    same &= this.matrixData[i][j] == other.matrixData[i][j] ? 1 : 0;
                }
            }
            if (same == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deep copy: every row gets a new array, so changes to either matrix do not reach the other.
     */
    public GF2Matrix(GF2Matrix other) {
        this.numColumns = other.numColumns;
        this.numRows = other.numRows;
        this.wordsPerRow = other.wordsPerRow;
        this.matrixData = new int[other.matrixData.length][];
        for (int i = 0; i < this.matrixData.length; i++) {
            this.matrixData[i] = new int[other.matrixData[i].length];
            System.arraycopy(other.matrixData[i], 0, this.matrixData[i], 0, other.matrixData[i].length);
        }
    }

    public GF2Matrix(byte[] matrix) {

        // Nine bytes is the 8-byte header plus at least one data byte.
        if (matrix.length < 9) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        int j = 0;
        this.numRows = LittleEndianConversions.OS2IP(matrix, j);
        j += 4;
        this.numColumns = LittleEndianConversions.OS2IP(matrix, j);
        j += 4;
        // The data length must be rows times ceil(columns / 8). For example, 3 rows of 10 columns
        // take 2 bytes each, so the whole array must be 14 bytes.
        if (this.numRows <= 0 || ((this.numColumns + 7) >>> 3) * this.numRows != matrix.length - 8) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.wordsPerRow = (this.numColumns + 31) >>> 5;
        this.matrixData = new int[this.numRows][this.wordsPerRow];
        // For 40 columns: fullWords is 1, remainingBits is 8 and wordsPerRow is 2.
        int fullWords = this.numColumns >> 5;
        int remainingBits = this.numColumns & 31;

        for (int i = 0; i < this.numRows; i++) {
            for (int k = 0; k < fullWords; k++) {
                // Each full word is read as 4 little-endian bytes.
                this.matrixData[i][k] = LittleEndianConversions.OS2IP(matrix, j);
                j += 4;
            }
            // Tail bytes fill the last word from its low end. With 10 columns, shift takes 0 and 8, so
            // two bytes are read.
            for (int shift = 0; shift < remainingBits; shift += 8) {
                int[] row = this.matrixData[i];
                row[fullWords] = row[fullWords] ^ ((matrix[j] & 255) << shift);
                j++;
            }
        }
    }

    public final byte[] encode() {
        // Mirrors the byte constructor, so encoding and then decoding gives back the same
        // dimensions and words.
        int bytesPerRow = (this.numColumns + 7) >>> 3;
        byte[] out = new byte[((this.numRows * bytesPerRow) + 8)];
        LittleEndianConversions.I2OSP(this.numRows, out, 0);
        LittleEndianConversions.I2OSP(this.numColumns, out, 4);
        int off = 8;
        int fullWords = this.numColumns >>> 5;
        int remainingBits = this.numColumns & 31;
        for (int i = 0; i < this.numRows; i++) {
            for (int j = 0; j < fullWords; j++) {
                LittleEndianConversions.I2OSP(this.matrixData[i][j], out, off);
                off += 4;
            }
            // The tail is written one byte per started 8 bits, from the low end of the last word,
            // matching the decoder's shift loop.
            for (int shift = 0; shift < remainingBits; shift += 8) {
                out[off] = (byte) ((this.matrixData[i][fullWords] >>> shift) & 255);
                off++;
            }
        }
        return out;
    }

    @Override
    public final int hashCode() {
        // Starts from the dimensions and folds in each row's array hash with multiplier 31, in row
        // order.
        int result = (((this.numRows * 31) + this.numColumns) * 31) + this.wordsPerRow;
        for (int i = 0; i < this.numRows; i++) {
            result = (result * 31) + Arrays.hashCode(this.matrixData[i]);
        }
        return result;
    }

    @Override
    public final String toString() {
        // partialBits is the bit count of a partial last word, and fullWords is the number of full
        // words printed 32 bits each.
        int partialBits = this.numColumns & 31;
        int fullWords = this.wordsPerRow;
        if (partialBits != 0) {
            fullWords--;
        }
        StringBuffer outString = new StringBuffer();
        for (int i = 0; i < this.numRows; i++) {
            outString.append(i + ": ");
            for (int j = 0; j < fullWords; j++) {
                int word = this.matrixData[i][j];
                for (int k = 0; k < 32; k++) {
                    if (((word >>> k) & 1) == 0) {
                        outString.append('0');
                    } else {
                        outString.append('1');
                    }
                }
                outString.append(' ');
            }
            // For 40 columns this prints 32 bits, a space, then the 8 low bits of the second word.
            // For 64 columns partialBits is 0 and this loop prints nothing.
            int lastWord = this.matrixData[i][this.wordsPerRow - 1];
            for (int bit = 0; bit < partialBits; bit++) {
                if (((lastWord >>> bit) & 1) == 0) {
                    outString.append('0');
                } else {
                    outString.append('1');
                }
            }
            outString.append('\n');
        }
        return outString.toString();
    }
}
