/*
 * Empty function whose only role is to carry the experimental Compose UI opt-in annotation.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi

@ExperimentalComposeUiApi
fun markExperimentalComposeUi() {}
