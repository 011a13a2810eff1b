/*
 * Worker component keeping partitions in a map by integer key, each created on first request with
 * the component's name.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.HashSet;

public final class PartitionRegistry extends WorkerComponent {

    public Long endTimeMillis;
    public HashSet pendingIds;
    public ArrayMap partitionsByKey;
    public Long startTimeMillis;
    public String name;

    public PartitionRegistry(MeasurementService platform) {
        super(platform);
    }

    /**
     * partitionsByKey and name must be assigned before this is called. A key already mapped to
     * null returns null rather than creating a partition.
     */
    public final PartitionData getOrCreatePartition(Integer key) {

        if (this.partitionsByKey.containsKey(key)) {
            return (PartitionData) this.partitionsByKey.getOrDefault(key, null);
        } else {
            final PartitionData partition;
            this.partitionsByKey.put(key, (partition = new PartitionData(this, this.name)));
            return partition;

        }

    }

    @Override
    public final void initialize() {
    }
}
