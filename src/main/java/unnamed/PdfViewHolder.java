/*
 * Holds a mutable reference to a PDFView behind the PdfViewHolderBase type.
 */
package unnamed;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewHolder implements PdfViewHolderBase
{
    public PDFView pdfView;

    public PdfViewHolder(PDFView pdfView) {
        this.pdfView = pdfView;
    }
}
