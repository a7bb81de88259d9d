/*
 * Holds two composable slot lambdas that draw the localized cancel and OK labels for use as button
 * content.
 */
package com.github.nortenor.chance.ui.dialog.colour.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.common.R

/**
 * The RowScope receiver lets this value be passed straight to a row-based content slot such as
 * TextButton's.
 */
val cancelLambda: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(id = R.string.dialog_cancel))
    }

val okLambda: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(id = R.string.dialog_ok))
    }
