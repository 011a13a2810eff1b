package unnamed;

/**
 * One library's name and version, as components publish them for the user agent.
 */
public final class VersionEntry {

    public final String libraryName;

    public final String version;

    public VersionEntry(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
