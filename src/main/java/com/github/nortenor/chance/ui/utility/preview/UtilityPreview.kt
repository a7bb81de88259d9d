/*
 * Annotation that applies a Compose Preview with a background to whatever it marks.
 */
package com.github.nortenor.chance.ui.utility.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
annotation class UtilityPreview
