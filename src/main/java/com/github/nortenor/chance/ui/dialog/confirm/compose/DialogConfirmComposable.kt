/*
 * Shows a confirmation alert dialog only while the caller's show flag is true. The caller owns
 * that flag, and the dialog hides only when the caller clears it. The OK and Cancel labels come
 * from the shared singleton lambdas.
 */
package com.github.nortenor.chance.ui.dialog.confirm.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.github.nortenor.chance.ui.dialog.confirm.compose.DialogConfirmComposableSingletons.cancelButtonText
import com.github.nortenor.chance.ui.dialog.confirm.compose.DialogConfirmComposableSingletons.okButtonText

@Composable
fun DialogConfirm(
    show: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    title: String,
    text: String
) {
    // When show is false nothing is composed, so the dialog disappears on the next recomposition.
    if (show) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = onConfirmation) {
                    okButtonText()
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissRequest) {
                    cancelButtonText()
                }
            },
            title = { Text(title) },
            text = { Text(text) }
        )
    }
}
