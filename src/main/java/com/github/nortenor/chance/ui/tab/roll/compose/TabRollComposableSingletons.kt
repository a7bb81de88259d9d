/*
 * Holds the composable content lambdas for the roll tab's undo and roll buttons and a settings
 * icon, kept as properties of one object so each lambda is created once and reused. Each button
 * lambda draws a 24 dp icon, then the standard button icon spacing, then a localized label. Its
 * RowScope receiver lets it fit a Material Button's content slot.
 */
package com.github.nortenor.chance.ui.tab.roll.compose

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
 * Every icon here passes an empty contentDescription. In the two buttons, the Text label placed
 * beside the icon carries the meaning.
 */
object TabRollComposableSingletons {
    // content of the undo button
    internal var undoButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.undo_fill0_wght400_grad0_opsz24),
            modifier = Modifier.size(24.dp),
            contentDescription = ""
        )

        Spacer(Modifier.size(ButtonDefaults.IconSpacing))

        Text(stringResource(R.string.tab_roll_undo))
    }

    // content of the roll button
    internal var rollButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.custom_casino_fill0_wght400_grad0_opsz24),
            modifier = Modifier.size(24.dp),
            contentDescription = ""
        )

        Spacer(Modifier.size(ButtonDefaults.IconSpacing))

        Text(stringResource(R.string.tab_roll_roll))
    }

    /**
     * Unlike undoButtonContent and rollButtonContent, this has no RowScope receiver, so it can be
     * used outside a Row.
     */
    internal var settingsIcon: @Composable () -> Unit =  {
        Icon(Icons.Outlined.Settings, contentDescription = "")
    }
}
