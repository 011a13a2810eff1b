package unnamed

/**
 * Every method suspends and returns a Result, including encodeDefault and encodeNothing.
 */
public interface ValueEncoder {

    public suspend fun encodeDefault(): Result<List<DataTrack>>

    public suspend fun encodeList(value: List<TrackRequest>): Result<Boolean>

    public suspend fun encodeArray(value: Array<TrackRequest>): Result<List<TrackRequest>>

    public suspend fun encodeItem(value: TrackRequest): Result<TrackRequest>

    public suspend fun encodeNothing(): Result<Boolean>

    public suspend fun encodeItems(items: List<TrackRequest.State>): Result<List<DataTrack>>
}
