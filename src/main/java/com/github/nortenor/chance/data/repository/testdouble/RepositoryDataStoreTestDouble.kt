/*
 * Holds the message in a MutableStateFlow. data exposes that flow directly, and updateData applies
 * the transform to the current value, publishes the result and returns it.
 */
package com.github.nortenor.chance.data.repository.testdouble

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps a repository's message in memory instead of a file: the test doubles are the real
 * repositories over this store.
 */
class RepositoryDataStoreTestDouble<T>(initial: T) : DataStore<T> {
    private val state = MutableStateFlow(initial)

    override val data: Flow<T> = state

    override suspend fun updateData(transform: suspend (t: T) -> T): T =
        transform(state.value).also { state.value = it }
}
