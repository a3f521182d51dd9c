/*
 * Shows an account entry's summary row, without the click surface or edit notice.
 */
package app.settings2

import androidx.compose.runtime.Composable
import settingsmenu.presentation.SettingsItem

@Composable
fun AccountItemLambda(
    accountItem: SettingsItem.SettingsEntry.Account,
) {
    AccountSummary(accountItem)
}
