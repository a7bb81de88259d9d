/*
 * Supplies reusable slot lambdas for the roll tab. Two of them are button contents with a RowScope
 * receiver, each laying out an icon, a ButtonDefaults.IconSpacing spacer and a text label; the
 * third is a settings icon. Because they are values, callers pass them as content arguments rather
 * than calling them by name.
 */
package com.github.nortenor.chance.ui.tab.roll.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.nortenor.chance.ui.R

/**
 * The icon is fixed at 24.dp. The label is read from string resources, so it follows the app's
 * resource configuration.
 */
internal val undoButtonContent: @Composable RowScope.() -> Unit =
{
    Icon(
        painter = painterResource(R.drawable.undo_fill0_wght400_grad0_opsz24),
        contentDescription = "",
        modifier = Modifier.size(24.dp)
    )
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(stringResource(R.string.tab_roll_undo))
}

/**
 * Roll button content, laid out the same way as undoButtonContent.
 */
internal val rollButtonContent: @Composable RowScope.() -> Unit =
{
    Icon(
        painter = painterResource(R.drawable.custom_casino_fill0_wght400_grad0_opsz24),
        contentDescription = "",
        modifier = Modifier.size(24.dp)
    )
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(stringResource(R.string.tab_roll_roll))
}

/**
 * Uses the Material outlined Settings vector rather than a drawable resource. No modifier is
 * given, so it keeps Icon's default size.
 */
internal val settingsIcon: @Composable () -> Unit =
{
    Icon(
        imageVector = Icons.Outlined.Settings,
        contentDescription = ""
    )
}
