package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Stand-in for the PDF viewer library's PDFView (not served here): a view that takes the PDF file
 * it is given. No renderer is rebuilt, so the pages are not drawn.
 */
public class PDFView extends RelativeLayout {

    private File file;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Loads the chosen file into the view. */
    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            PDFView.this.file = file;
        }
    }
}
