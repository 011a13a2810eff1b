/*
 * Holds only the prefix of a geo URI, and the search text is appended after it.
 */
package unnamed

/**
 * The search of the stores near the device's location: [BASE_PATH] is the map query the located
 * postal code is searched under.
 */
object ShopGoogleLocateFromForCoordsTask {
    const val BASE_PATH = "geo:0,0?q="
}
