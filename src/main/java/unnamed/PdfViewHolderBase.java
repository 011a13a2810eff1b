package unnamed;

/**
 * Something that holds the in-app PDF viewer of an invoice.
 */
public interface PdfViewHolderBase {
}
