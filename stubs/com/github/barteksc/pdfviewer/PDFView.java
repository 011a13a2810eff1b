/*
 * No fromFile or fromUri loaders here, unlike the library's PDFView.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the PDF viewer library's PDFView (not served here): the view type that
 * PdfViewHolder holds. No renderer is rebuilt, so it draws no pages.
 */
public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }
}
