/*
 * Holds a dotted version string and orders versions by comparing their numeric segments from left
 * to right. The companion parser pulls the first such number out of free text.
 */
package unnamed

import android.util.Log

public class SemanticVersion(public val value: String) : Comparable<SemanticVersion> {

    /**
     * Missing trailing segments count as 0, so "1.2" equals "1.2.0", and "1.10" beats "1.9" since
     * 10 > 9; a non-numeric or too-large segment throws NumberFormatException.
     */
    override fun compareTo(other: SemanticVersion): Int {
        val nums1 = this.value.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val nums2 = other.value.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val size = maxOf(nums1.size, nums2.size)

        for (index in 0 until size) {
            val value1 = if (index < nums1.size) nums1[index].toInt() else 0
            val value2 = if (index < nums2.size) nums2[index].toInt() else 0

            if (value1 < value2) return -1
            if (value1 > value2) return 1
        }

        return 0
    }

    public companion object Parser {

        private val VERSION_PATTERN = Regex("[0-9]+(\\.[0-9]+)*")

        /**
         * "v2.3.1-beta" yields "2.3.1"; text without any digit throws IllegalArgumentException.
         */
        public fun parse(seed: String) : SemanticVersion {
            val version = VERSION_PATTERN.find(seed)?.value
            Log.i("test", "Version found: $version")
            return version?.let(::SemanticVersion) ?: throw IllegalArgumentException("Invalid version specified (${seed}), must be in semantic format")
        }
    }
}
