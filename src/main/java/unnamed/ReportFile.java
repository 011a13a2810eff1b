/*
 * Pairs a name with bytes; the constructor keeps the given array itself, not a copy.
 */
package unnamed;

/**
 * One file attached to a crash report: its name and its contents.
 */
public final class ReportFile {

    public final String fileName;

    public final byte[] contents;

    public ReportFile(String fileName, byte[] contents) {
        this.fileName = fileName;
        this.contents = contents;
    }
}
