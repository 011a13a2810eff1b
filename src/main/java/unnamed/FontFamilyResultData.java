/*
 * An immutable holder whose fonts array is stored by reference, not copied. The array is null when
 * the provider returned no font array.
 */
package unnamed;

/**
 * The font provider's answer to a query: its status code and the fonts it found.
 */
public final class FontFamilyResultData {
    public final int statusCode;
    public final FontInfoData[] fonts;

    public FontFamilyResultData(int statusCode, FontInfoData[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
