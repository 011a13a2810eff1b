/*
 * Declares one transform taking a map, a suspending event callback, an event id and feature-flag
 * data.
 */
package unnamed

import java.util.LinkedHashMap

public interface Transformer
{
  public fun transform(
    applicationId: LinkedHashMap<*, *>,
    event: suspend (String) -> Unit,
    eventId: EventSource.EventId, featureFlagData: FeatureFlagData): Any?

}
