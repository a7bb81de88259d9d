/*
 * Holds the content of the settings dialog's undo-all button as a composable lambda stored in an
 * object, so the value is created once and every caller gets the same lambda instance.
 */
package com.github.nortenor.chance.ui.dialog.settings.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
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
 * The lambda has a RowScope receiver, which matches the content slot of Material3 buttons. The
 * Spacer uses the standard Material gap between a button icon and its label.
 */
@Suppress("FunctionName")
internal object DialogSettingsComposableSingletons {
    // Button content for "undo all": icon, spacing, then label
    val undoAllButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.undo_fill0_wght400_grad0_opsz24),
            "",
            Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        Text(stringResource(R.string.tab_roll_settings_undo_all))
    }
}
