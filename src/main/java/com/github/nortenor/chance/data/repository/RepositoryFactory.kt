/*
 * Picks, for each of settings, bag and roll, either the DataStore-backed repository or its
 * in-memory test double, and decides once, when the factory is constructed. The test doubles are
 * process-wide singletons, so every factory made without a usable context shares the same
 * in-memory settings, bag and history.
 */
package com.github.nortenor.chance.data.repository

import android.content.Context
import com.github.nortenor.chance.data.domain.core.bag.testdouble.BagDataTestDouble
import com.github.nortenor.chance.data.repository.bag.RepositoryBagProtocolBufferInterface
import com.github.nortenor.chance.data.repository.bag.impl.RepositoryBagProtocolBufferImpl
import com.github.nortenor.chance.data.repository.bag.impl.bagDataStore
import com.github.nortenor.chance.data.repository.bag.testdouble.RepositoryBagTestDouble
import com.github.nortenor.chance.data.repository.roll.RepositoryRollProtocolBufferInterface
import com.github.nortenor.chance.data.repository.roll.impl.RepositoryRollProtocolBufferImpl
import com.github.nortenor.chance.data.repository.roll.impl.rollDataStore
import com.github.nortenor.chance.data.repository.roll.testdouble.RepositoryRollTestDouble
import com.github.nortenor.chance.data.repository.settings.RepositorySettingsProtocolBufferInterface
import com.github.nortenor.chance.data.repository.settings.impl.RepositorySettingsProtocolBufferImpl
import com.github.nortenor.chance.data.repository.settings.impl.settingsDataStore
import com.github.nortenor.chance.data.repository.settings.testdouble.RepositorySettingsTestDouble
import com.github.nortenor.chance.utility.feature.UtilityFeature

/**
 * The DataStore repositories need the application context; without one (previews), or while
 * REPO_PROTOCOL_BUFFER_TEST_DOUBLE is enabled, the in-memory test doubles stand in.
 */
class RepositoryFactory(context: Context? = null) {
    val bagDataTestDouble = BagDataTestDouble()

    /**
     * Null when no context was given or the flag is on, and each repository below then falls back
     * to its test double.
     */
    private val dataStoreContext = context.takeUnless {
        UtilityFeature.isEnabled(UtilityFeature.Flag.REPO_PROTOCOL_BUFFER_TEST_DOUBLE)
    }

    /**
     * Each DataStore comes from a Context extension delegate, so separate factories still reach
     * the one store per file.
     */
    val repositorySettings: RepositorySettingsProtocolBufferInterface =
        dataStoreContext?.let { RepositorySettingsProtocolBufferImpl(it.settingsDataStore) }
            ?: RepositorySettingsTestDouble.getInstance()

    /**
     * The test bag's dice seed the shared double only if it does not exist yet; a bag already
     * changed in memory is kept.
     */
    val repositoryBag: RepositoryBagProtocolBufferInterface =
        dataStoreContext?.let { RepositoryBagProtocolBufferImpl(it.bagDataStore) }
            ?: RepositoryBagTestDouble.getInstance(bagDataTestDouble.allDice)

    val repositoryRoll: RepositoryRollProtocolBufferInterface =
        dataStoreContext?.let { RepositoryRollProtocolBufferImpl(it.rollDataStore) }
            ?: RepositoryRollTestDouble.getInstance()
}
