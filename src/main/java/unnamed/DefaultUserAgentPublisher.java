/*
 * Holds two collaborators in public final fields set once by the constructor: the declared library
 * versions and the global registrar. No behaviour of its own is defined here.
 */
package unnamed;

import java.util.Set;

/**
 * Publishes the library versions that components declare, with the process-wide registry.
 */
public final class DefaultUserAgentPublisher {

    public final Set<LibraryVersion> versions;

    public final GlobalLibraryVersionRegistrar registry;

    public DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
