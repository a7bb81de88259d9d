/*
 * Shows a full-screen dialog holding a thumbs-up or thumbs-down icon picked by a coin flip, and
 * closes on any tap or dismissal. The activity hands a new SecureRandom to the YesNo composable,
 * which draws one bit from it to choose the drawable before building the layout. Every exit path
 * calls finishAffinity, which finishes this activity and those below it in the task with the same
 * affinity.
 */
package com.github.nortenor.chance

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import java.security.SecureRandom

internal class ShortcutActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YesNo(SecureRandom())
        }
    }
}

@Composable
fun YesNo(secureRandom: SecureRandom) {
    // The cast needs this composable hosted inside ShortcutActivity; any other host context throws
    // ClassCastException.
    val context = LocalContext.current as ShortcutActivity

    // nextInt(2) yields 0 or 1 with equal odds: 1 picks thumbs down, 0 picks thumbs up.
    val painter = if (secureRandom.nextInt(2) == 1) {
        painterResource(R.drawable.outline_thumb_down_24)
    } else {
        painterResource(R.drawable.outline_thumb_up_24)
    }

    // Tapping anywhere, or dismissing the dialog, closes the app
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable { ActivityCompat.finishAffinity(context) },
        contentAlignment = Alignment.Center
    ) {
        Dialog(onDismissRequest = { ActivityCompat.finishAffinity(context) }) {
            // With indication = null, a tap on the image shows no ripple, and the interaction
            // source is remembered across recompositions.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(256.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { ActivityCompat.finishAffinity(context) },
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
