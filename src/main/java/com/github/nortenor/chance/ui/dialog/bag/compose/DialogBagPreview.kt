/*
 * Renders a design-time preview of the bag dialog. It first sets the feature flags to NONE and
 * seeds a test-double repository with one d2 dice. It then builds the dialog view model for that
 * dice's first side and draws DialogBagLayout inside the app theme. The repository setup blocks
 * until it finishes, so the data is in place before the view model is created.
 */
package com.github.nortenor.chance.ui.dialog.bag.compose

import android.app.Application
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import com.github.nortenor.chance.data.domain.core.Dice
import com.github.nortenor.chance.data.domain.core.Side
import com.github.nortenor.chance.data.domain.core.bag.testdouble.BagDataTestDouble
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.data.repository.bag.testdouble.RepositoryBagTestDouble
import com.github.nortenor.chance.ui.dialog.bag.DialogBagAndroidViewModel
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.utility.feature.UtilityFeature
import io.mockk.mockk
import kotlinx.coroutines.runBlocking

@Preview
@Composable
fun DialogBagPreview() {
    // Feature flags are global, so this setting applies to everything that reads UtilityFeature
    // while the preview runs.
    UtilityFeature.setEnabled(setOf(UtilityFeature.Flag.NONE))

    // Without remember, this state is recreated on each recomposition; starting at true shows the
    // dialog.
    val showDialog = mutableStateOf(true)

    val repository =
        RepositoryBagTestDouble.getInstance(RepositoryFactory().bagDataTestDouble.allDice)
    // Blocking here makes sure the store completes before the view model reads from the
    // repository.
    runBlocking {
        repository.store(mutableListOf(BagDataTestDouble().d2))
    }

    val dice: Dice = BagDataTestDouble().d2
    // Index 0 requires the d2 test dice to have at least one side, or this throws.
    val sides: Side = dice.sides[0]

    // The Application is a default mockk, so any unstubbed call on it throws.
    val dialogBagAndroidViewModel = runBlocking {
        DialogBagAndroidViewModel(
            mockk<Application>(),
            repository,
            dice,
            sides,
        )
    }

    ChanceTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            DialogBagLayout(showDialog, dialogBagAndroidViewModel)
        }
    }
}
