/*
 * Renders the account row of the settings list. AccountEntry wraps AccountSummary in a full-width
 * clickable surface and adds EditNotice below it for logged-in users. AccountSummary lays out the
 * icon, the title and, when available, the user name in one row.
 */
package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import settingsmenu.presentation.SettingsItem
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import androidx.compose.material.Icon as AppIcon
import app.animation.vector.Text as AppText
import app.animation.vector.Container as ClickableSurface
import de.schwabo.newsapp.R

@Composable
fun AccountEntry(
    accountEntry: SettingsItem.SettingsEntry.Account,
    onEntryClicked: (SettingsItem, String) -> Any?,
    modifier: Modifier,
) {
    // The title is resolved here too so the click callback can receive the displayed text along
    // with the entry; the callback's return value is discarded.
    val accountTitle = stringResource(accountEntry.labelRes)
    ClickableSurface(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onEntryClicked(accountEntry, accountTitle) },
    ) {
        // The caller's modifier applies to the inner column, while the clickable surface itself
        // always spans the full width.
        Column(modifier = modifier) {
            AccountSummary(accountEntry)
            if (accountEntry.isLoggedIn) {
                EditNotice()
            }
        }
    }
}

@Composable
fun AccountSummary(accountEntry: SettingsItem.SettingsEntry.Account) {
    // The same string serves as the visible title and the icon's content description.
    val accountTitle = stringResource(accountEntry.labelRes)
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = LocalDimensions.current.listItemMinHeight)
            .padding(vertical = LocalDimensions.current.space3)
    ) {
        AppIcon(
            painter = painterResource(R.drawable.shared_ic_account),
            contentDescription = accountTitle,
            modifier = Modifier.size(LocalDimensions.current.iconSize).align(Alignment.CenterVertically),
            tint = LocalColors.current.onSurface,
        )
        AppText(
            text = accountTitle,
            color = LocalColors.current.onSurface,
            style = LocalTypography.current.copy1,
            modifier = Modifier
                .padding(start = LocalDimensions.current.iconSpacing)
                .align(Alignment.CenterVertically),
            maxLines = 1,
        )
        // The user name appears only when it is non-null, non-blank and the entry is logged in;
        // otherwise the row shows just the icon and title.
        accountEntry.userName?.takeIf { accountEntry.isLoggedIn && it.isNotBlank() }?.let { userName ->
            AppText(
                text = " " + stringResource(R.string.settings_account_user_name, userName),
                color = LocalColors.current.onSurface,
                style = LocalTypography.current.copy1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun EditNotice() {
    val editNotice = stringResource(R.string.settings_account_edit_notice)
    AppText(
        text = editNotice,
        color = LocalColors.current.accent,
        style = LocalTypography.current.caption,
        modifier = Modifier
            .padding(
                top = LocalDimensions.current.space2,
                bottom = LocalDimensions.current.space3,
            ),
    )
}
