package de.elmenex.messeapp.core.tools

import javax.inject.Inject

/**
 * The version code parser provides functionalities to derive a representative number for a given version name, like 1.0.1-alpha2.
 */
class VersionCodeParser @Inject constructor() {
    /**
     * Tries to parse a version name like 1.0.1-dev and returns the number as a pseudo version code.
     *
     * @return numeric representation for a version name, e.g. 1000199 regarding 1.0.1
     */
    fun toVersionCode(versionName: String): Int {
        // We calculate the version code as follows:
        // 2 numbers for each position major, minor, patch followed by two numbers for the part after the first "-"
        // Only the digits of each part are kept; a missing development part counts as 99.
        val versionComponents = versionName.split("-")
        // Segment 0 is the numeric part; a name without "-" still yields it, and "" gives an empty
        // first part.
        val versionSubComponents = versionComponents.getOrNull(0)
            ?.split(".")
            .orEmpty()
        val major = formatVersionPart(versionSubComponents, 0) ?: "00"
        val minor = formatVersionPart(versionSubComponents, 1) ?: "00"
        val patch = formatVersionPart(versionSubComponents, 2) ?: "00"
        // Only the segment right after the first "-" counts, so "1.0.1-rc1-b" uses "rc1" and gives
        // "01".
        val devVersion = formatVersionPart(versionComponents, 1) ?: "99"
        // Example: "1.0.1-alpha2" gives "01"+"00"+"01"+"02" = 1000102; "1.0.1" gives 1000199. A
        // part longer than two digits is not cut, and a result past Int range makes toInt throw.
        return (major + minor + patch + devVersion).toInt()
    }

    /**
     * Non-digits are dropped, then padded to two, so "alpha" becomes "00"; a missing position
     * returns null and the caller's default applies.
     */
    private fun formatVersionPart(versionParts: List<String>, position: Int) =
        versionParts.getOrNull(position)?.replace("\\D".toRegex(), "")?.padStart(2, '0')
}
