/*
 * Holds two composable label lambdas that show the localized cancel and OK strings from the common
 * resources. They are created once as object properties and can be passed wherever a button's
 * RowScope content slot is expected.
 */
package com.github.nortenor.chance.ui.dialog.colour.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.common.R

object DialogColourPickerComposableSingletons {
    /**
     * The RowScope receiver matches the content slot of material3 buttons.
     */
    val cancelButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.dialog_cancel)) }

    val okButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_ok)) }
}
