/*
 * Rebuilds a FontInfo from every getter of the given one; the same getResultCode value goes both
 * to the superclass and to the public field.
 */
package unnamed;

import androidx.core.provider.FontsContractCompat;

/**
 * A font the font provider returned, with its result code readable as a field.
 */
public final class FontInfoData extends FontsContractCompat.FontInfo {
    public final int resultCode;

    public FontInfoData(FontsContractCompat.FontInfo info) {
        super(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
        this.resultCode = info.getResultCode();
    }
}
