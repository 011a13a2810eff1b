/*
 * A three-part version whose parts are limited to 0..255 and packed into one integer code. That
 * code alone drives ordering, equality and hashing.
 */
package unnamed

class Version(
    val major: Int = 1,
    val minor: Int = 7,
    val patch: Int = 10,
) : Comparable<Version> {

    val versionCode: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        // Each part takes 8 bits, so 1.7.10 becomes 65536 + 1792 + 10 = 67338.
        this.versionCode = (major shl 16) + (minor shl 8) + patch
    }

    override operator fun compareTo(other: Version): Int {
        // Codes stay below 2^24, so this subtraction cannot overflow, and its sign gives the
        // order.
        return this.versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = (other as? Version) ?: return false
        return this.versionCode == otherVersion.versionCode
    }

    override fun hashCode(): Int = versionCode

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val CURRENT = Version(major = 1, minor = 7, patch = 10)
    }
}
