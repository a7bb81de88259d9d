/*
 * Keeps one process-wide set of flags; setEnabled replaces the whole set and isEnabled only tests
 * membership.
 */
package com.github.nortenor.chance.utility.feature

/**
 * Feature flags, set before the repositories are built.
 */
object UtilityFeature {
    enum class Flag {
        NONE,
        REPO_PROTOCOL_BUFFER_TEST_DOUBLE,
    }

    private var enabled: Set<Flag> = setOf(Flag.NONE)

    fun setEnabled(flags: Set<Flag>) {
        enabled = flags
    }

    fun isEnabled(flag: Flag): Boolean = flag in enabled
}
