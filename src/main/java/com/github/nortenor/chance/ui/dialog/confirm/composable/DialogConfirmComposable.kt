/*
 * Shows a two-button confirmation alert only while visible is true. The caller owns that flag and
 * must clear it from its callbacks, because nothing here hides the dialog.
 */
package com.github.nortenor.chance.ui.dialog.confirm.composable

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.nortenor.chance.ui.dialog.bag.R

@Composable
fun DialogConfirm(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    title: String,
    text: String,
) {
    // When visible is false nothing is composed, so the alert leaves the composition rather than
    // being hidden.
    if (visible) {
        // Back presses and taps outside call onDismissRequest, the same callback as the cancel
        // button, so both routes reach the caller the same way.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(
                    onClick = onConfirmation,
                ) {
                    // The button labels are fixed bag-module resources; only the title and text
                    // change from call to call.
                    Text(
                        stringResource(R.string.dialog_bag_delete_confirmation_ok),
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismissRequest,
                ) {
                    Text(
                        stringResource(R.string.dialog_bag_delete_confirmation_cancel),
                    )
                }
            },
            title = {
                Text(title)
            },
            text = {
                Text(text)
            },
        )
    }
}
