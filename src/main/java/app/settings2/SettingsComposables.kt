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
import app.tenant.LocalTenantTypography
import app.theme.colors
import app.theme.dimensions
import app.theme.typography
import androidx.compose.material.Icon as AppIcon
import app.animation.vector.Text as AppText
import app.ui.components.ClickableSurface
import de.schwabo.newsapp.R

@Composable
fun AccountEntry(
    accountEntry: SettingsItem.SettingsEntry.Account,
    onEntryClicked: (SettingsItem, String) -> Any?,
    modifier: Modifier,
) {
    // The title is resolved here because stringResource cannot run inside onClick. The click
    // callback then receives the same text that is shown.
    val accountTitle = stringResource(accountEntry.labelRes)
    // The surface always fills the width, and the caller's modifier goes to the inner column. That
    // keeps any caller padding inside the clickable area.
    ClickableSurface(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onEntryClicked(accountEntry, accountTitle) },
    ) {
        Column(modifier = modifier) {
            AccountSummary(accountEntry)
            // The edit notice appears only for a logged-in account.
            if (accountEntry.isLoggedIn) {
                EditNotice()
            }
        }
    }
}

@Composable
fun AccountSummary(accountEntry: SettingsItem.SettingsEntry.Account) {
    val accountTitle = stringResource(accountEntry.labelRes)
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = dimensions.listItemMinHeight)
            .padding(vertical = dimensions.space3)
    ) {
        AppIcon(
            painter = painterResource(R.drawable.shared_ic_account),
            contentDescription = accountTitle,
            modifier = Modifier.size(dimensions.iconSize).align(Alignment.CenterVertically),
            tint = colors.onSurface,
        )
        AppText(
            text = accountTitle,
            color = colors.onSurface,
            style = typography.copy1,
            modifier = Modifier
                .padding(start = dimensions.contentPaddingInPerc)
                .align(Alignment.CenterVertically),
            maxLines = 1,
        )
        // The user name shows only when logged in; a null, empty or whitespace-only name is left
        // out. The leading space separates it from the title, and an over-long name ends in an
        // ellipsis on one line.
        accountEntry.userName?.takeIf { accountEntry.isLoggedIn && it.isNotBlank() }?.let { userName ->
            AppText(
                text = " " + stringResource(R.string.settings_account_user_name, userName),
                color = colors.onSurface,
                style = typography.copy1,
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
        style = LocalTenantTypography.current.caption,
        modifier = Modifier
            .padding(
                top = LocalDimensions.current.space2,
                bottom = LocalDimensions.current.space3,
            ),
    )
}
