/*
 * Shows the dice editor as a rounded dialog with a close button, the dice title, the tapped side's
 * card, and Delete, Clone and Save buttons. The dialog's visibility is the caller's MutableState,
 * and every button and dismissal sets it to false. Save and Clone call the view model, which
 * stores in its own coroutine scope, so the dialog can close without waiting. Delete goes through
 * a second flag that shows a confirmation dialog drawn after the column.
 */
package com.github.nortenor.chance.ui.dialog.bag.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.github.nortenor.chance.ui.dialog.bag.DialogBagAndroidViewModel
import com.github.nortenor.chance.ui.dialog.bag.R
import com.github.nortenor.chance.ui.dialog.bag.card.side.compose.BagCardSide
import com.github.nortenor.chance.ui.dialog.confirm.compose.DialogConfirm

@Composable
fun DialogBag(
    showDialog: MutableState<Boolean>,
    dialogBagAndroidViewModel: DialogBagAndroidViewModel
) {
    // Dismissing by back or by a tap outside only hides the dialog; nothing is stored.
    Dialog(onDismissRequest = { showDialog.value = false }) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.secondaryContainer
        ) {
            DialogBagLayout(showDialog, dialogBagAndroidViewModel)
        }
    }
}

/**
 * Delete, Clone and Save each close the dialog; Delete asks first.
 */
@Composable
fun DialogBagLayout(
    showDialog: MutableState<Boolean>,
    dialogBagAndroidViewModel: DialogBagAndroidViewModel
) {
    val showConfirm = remember { mutableStateOf(false) }

    // Scrolls, since the side card can be taller than the screen.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Hides the dialog without storing; the edits remain in the view model.
            IconButton(
                onClick = { showDialog.value = false },
                content = ComposableSingletons.closeIcon
            )
        }

        // The title is stored only by Save or Clone.
        OutlinedTextField(
            value = dialogBagAndroidViewModel.title,
            onValueChange = { dialogBagAndroidViewModel.title = it },
            label = { Text(stringResource(R.string.dialog_bag_title)) }
        )

        BagCardSide(dialogBagAndroidViewModel.cardSideAndroidViewModel)

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Only opens the confirmation; the bag is untouched until the delete is confirmed.
            TextButton(onClick = { showConfirm.value = true }, content = ComposableSingletons.deleteButtonText)
            // clone and save only launch their store in the view model's scope, so the dialog
            // closes without waiting for the write.
            TextButton(
                onClick = {
                    dialogBagAndroidViewModel.clone()
                    showDialog.value = false
                },
                content = ComposableSingletons.cloneButtonText
            )
            TextButton(
                onClick = {
                    dialogBagAndroidViewModel.save()
                    showDialog.value = false
                },
                content = ComposableSingletons.saveButtonText
            )
        }
    }

    // Placed after the column and shown by its own flag; dismissing it leaves the dialog open and
    // the bag unchanged.
    DialogConfirm(
        show = showConfirm.value,
        onDismissRequest = { showConfirm.value = false },
        onConfirmation = {
            showConfirm.value = false
            dialogBagAndroidViewModel.delete()
            showDialog.value = false
        },
        title = stringResource(R.string.dialog_bag_delete_confirmation_title),
        text = stringResource(R.string.dialog_bag_delete_confirmation_text)
    )
}
