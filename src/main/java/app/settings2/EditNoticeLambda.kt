/*
 * Renders the account edit notice with no parameters or extra layout.
 */
package app.settings2

import androidx.compose.runtime.Composable

@Composable
fun EditNoticeLambda() {
    EditNotice()
}
