/*
 * Defines reusable composable lambdas for the bag dialog: a close icon and three button labels for
 * delete, clone and save. Each label reads its text from a string resource and is right-aligned at
 * 16sp. Because they are vals in an object, each lambda is created once and shared by every
 * caller.
 */
package com.github.nortenor.chance.ui.dialog.bag.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.github.nortenor.chance.ui.dialog.bag.R

object ComposableSingletons {
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Close,
            "",
        )
    }

    /**
     * The RowScope receiver lets these labels be passed straight into Row-scoped content slots,
     * such as a Material3 button's content parameter.
     */
    internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(
            textAlign = TextAlign.End,
            text = stringResource(R.string.dialog_bag_delete),
            fontSize = 16.sp,
        )
    }

    internal val cloneButtonText: @Composable RowScope.() -> Unit = {
        Text(
            textAlign = TextAlign.End,
            text = stringResource(R.string.dialog_bag_clone),
            fontSize = 16.sp,
        )
    }

    internal val saveButtonText: @Composable RowScope.() -> Unit = {
        Text(
            textAlign = TextAlign.End,
            text = stringResource(R.string.dialog_bag_save),
            fontSize = 16.sp,
        )
    }

}
