/*
 * A final holder of both references as given; neither argument is checked for null.
 */
package unnamed;

/**
 * The data of one partition of a registry, made under the name the registry had then.
 */
public final class PartitionData {
    public final PartitionRegistry registry;
    public final String name;

    public PartitionData(PartitionRegistry registry, String name) {
        this.registry = registry;
        this.name = name;
    }
}
