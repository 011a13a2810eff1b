/*
 * An immutable pair of a library name and its version string, both set once in the constructor.
 */
package unnamed;

/**
 * One library's name and version, as components publish them for the user agent.
 */
public final class LibraryVersion {

    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
