/*
 * Supplies the confirm dialog's OK and Cancel button labels as composable lambdas with a RowScope
 * receiver, so they fit TextButton content. Both texts come from the bag module's
 * delete-confirmation string resources.
 */
package com.github.nortenor.chance.ui.dialog.confirm.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.ui.dialog.bag.R

object DialogConfirmComposableSingletons {
    val okButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.dialog_bag_delete_confirmation_ok))
    }

    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.dialog_bag_delete_confirmation_cancel))
    }
}
