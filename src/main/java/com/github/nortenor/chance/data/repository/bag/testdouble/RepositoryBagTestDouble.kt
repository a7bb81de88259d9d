/*
 * Reuses the real bag repository over an in-memory store, so the removed-dice bookkeeping and the
 * JSON code run unchanged without a file. It hands out one instance for the whole process.
 */
package com.github.nortenor.chance.data.repository.bag.testdouble

import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.repository.bag.impl.RepositoryBagProtocolBufferImpl
import com.github.nortenor.chance.data.repository.bag.impl.mapBag
import com.github.nortenor.chance.data.repository.testdouble.RepositoryDataStoreTestDouble

class RepositoryBagTestDouble private constructor(allDice: List<Dice>) :
    RepositoryBagProtocolBufferImpl(RepositoryDataStoreTestDouble(mapBag(allDice))) {
    companion object {
        /**
         * Null until the first getInstance call creates the bag.
         */
        private var instance: RepositoryBagTestDouble? = null

        /**
         * The first call's dice fill the bag; later calls get that same instance.
         */
        fun getInstance(allDice: List<Dice>): RepositoryBagTestDouble =
            instance ?: RepositoryBagTestDouble(allDice).also { instance = it }
    }
}
