package unnamed;

import java.util.Set;

/**
 * Publishes the library versions that components declare, with the process-wide registry.
 */
public final class VersionPublisher {

    public final Set<VersionEntry> versions;

    public final VersionRegistry registry;

    public VersionPublisher(Set<VersionEntry> versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
