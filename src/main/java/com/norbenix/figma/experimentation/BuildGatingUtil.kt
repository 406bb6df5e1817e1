package com.norbenix.figma.experimentation

import com.norbenix.figma.BuildConfig
import kotlin.math.sign

/**
 * Utility singleton to expose information about the current build version in a format that can be
 * easily compared with other versions.
 */
object BuildGatingUtil {
    private val buildFlavor: BuildFlavor by lazy {
        BuildFlavor(parseBuildVersion(), parseReleaseChannel())
    }

    val buildVersion: Version
        get() = buildFlavor.version

    val releaseChannel: ReleaseChannel
        get() = buildFlavor.channel

    fun isDebugBuild(): Boolean =
        releaseChannel == ReleaseChannel.DEBUG

    fun isInternalBuild(): Boolean =
        releaseChannel == ReleaseChannel.INTERNAL

    /**
     * Whether or not the build is considered a beta build.
     *
     * **Note:** If the build has a beta suffix (i.e. 22.0.0-beta), the beta release channel is
     * ignored.
     */
    fun isBetaBuild(): Boolean =
        releaseChannel == ReleaseChannel.BETA || buildVersion.suffix == "beta"

    fun isReleaseBuild(): Boolean =
        releaseChannel == ReleaseChannel.RELEASE

    /**
     * Compare this version to the current build version.
     *
     * @param inclusive If true, the current version is allowed to be greater than or equal to
     *   versionCode
     * @return True if versionCode is greater than the current version
     */
    fun Version.isAboveCurrentVersion(inclusive: Boolean = false): Boolean =
        this > buildVersion || (inclusive && isExactlyCurrentVersion())

    /**
     * Compare this version to the current build version.
     *
     * @param inclusive If true, the current version is allowed to be less than or equal to
     *   versionCode
     * @return True if versionCode is less than the current version
     */
    fun Version.isBelowCurrentVersion(inclusive: Boolean = false): Boolean =
        this < buildVersion || (inclusive && isExactlyCurrentVersion())

    /**
     * Compare this version to the current build version. Ignores suffix when comparing, only checks
     * major, minor, and patch.
     *
     * @return True if versionCode is the same as current version
     */
    fun Version.isExactlyCurrentVersion(): Boolean =
        major == buildVersion.major && minor == buildVersion.minor && patch == buildVersion.patch

    /**
     * @return True if versionCode matches the current major version
     */
    fun Version.isSameMajorVersion(): Boolean = major == buildVersion.major

    /** Parses the build version code into a [Version] object */
    private fun parseBuildVersion(): Version {
        val versionParts: List<String> = "28.0.0".split('-')
        val versionCode: List<Int> = versionParts[0].split('.').map { it.toInt() }
        check(versionCode.size == 3) {
            "Build version code does not adhere to XX.YY.ZZ format"
        }

        return Version(
            major = versionCode[0],
            minor = versionCode[1],
            patch = versionCode[2],
            suffix = if (versionParts.size > 1) versionParts[1] else null
        )
    }

    /** Returns the release channel for the build */
    private fun parseReleaseChannel(): ReleaseChannel =
        if (BuildConfig.DEBUG) ReleaseChannel.DEBUG else ReleaseChannel.RELEASE

    data class Version(
        val major: Int,
        val minor: Int = 0,
        val patch: Int = 0,
        val suffix: String? = null
    ) : Comparable<Version> {
        override fun compareTo(other: Version): Int {
            (major - other.major).let { majorResult ->
                if (majorResult != 0) return majorResult.sign
            }

            (minor - other.minor).let { minorResult ->
                if (minorResult != 0) return minorResult.sign
            }

            (patch - other.patch).let { patchResult ->
                if (patchResult != 0) return patchResult.sign
            }

            return 0
        }

        override fun toString(): String {
            val versionCode = listOf(major, minor, patch).joinToString(".")
            return suffix?.let { listOf(versionCode, suffix).joinToString("-") } ?: versionCode
        }
    }

    data class BuildFlavor(val version: Version, val channel: ReleaseChannel)

    enum class ReleaseChannel {
        DEBUG,
        INTERNAL,
        BETA,
        RELEASE
    }
}
