package unnamed

import java.io.Serializable

/**
 * Every method suspends and must return a Serializable, including encodeDefault and encodeNothing.
 */
public interface ValueEncoder {

    public suspend fun encodeDefault(): Serializable

    public suspend fun encodeList(value: List<*>): Serializable

    public suspend fun encodeArray(value: Array<TrackRequest>): Serializable

    public suspend fun encodeItem(value: TrackRequest): Serializable

    public suspend fun encodeNothing(): Serializable

    public suspend fun encodeItems(items: List<*>): Serializable
}
