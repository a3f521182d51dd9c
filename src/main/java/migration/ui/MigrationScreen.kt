/*
 * Renders the migration progress screen. MigrationScreen collects the view model's sync state
 * inside the tenant surface and hands each value to MigrationStateContent. That content always
 * shows a logo and a migrating message, and adds a percentage text and a progress bar only while
 * the state is Ongoing.
 */
package migration.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import components.BottomSpacer

import de.schwabo.newsapp.R

import kotlin.math.roundToInt

import savedarticles.sync.SyncController

import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.TenantSurfaceKoin
import app.tenant.contentPaddingHorizontal

@Composable
fun MigrationScreen(
    viewModel: MigrationViewModel,
) = TenantSurfaceKoin {
    // collectAsState recomposes the screen whenever the StateFlow emits, and the flow's current
    // value supplies the first frame.
    val migrationState by viewModel.state.collectAsState()

    MigrationStateContent(migrationState = migrationState)
}

@Composable
fun MigrationStateContent(migrationState: SyncController.SyncState) {
    val isOngoingSyncState = migrationState is SyncController.SyncState.Ongoing
    // IntrinsicSize.Max sizes the column to the largest maximum intrinsic width among its
    // children.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.shared_appbar_logo),
            contentDescription = null,
            modifier = Modifier.contentPaddingHorizontal()
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.spacingLarge))
        Text(
            text = stringResource(id = R.string.text_content_is_migrating),
            modifier = Modifier.contentPaddingHorizontal(),
            color = LocalColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.spacingMedium))
        // In any other state, such as Idle or Finished, the percentage text and bar are left out,
        // leaving only the logo and the message.
        if (isOngoingSyncState) {
            // The boolean check above does not enable a smart cast, so the state is cast
            // explicitly; that check ensures it is Ongoing here.
            val progress = (migrationState as SyncController.SyncState.Ongoing).progress
            Text(
                text = stringResource(id = R.string.progress_in_perc, (100 * progress).roundToInt()),
                modifier = Modifier.contentPaddingHorizontal(),
                color = LocalColors.current.primaryText,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body
            )
            Spacer(modifier = Modifier.height(LocalDimensions.current.spacingSmall))
            // The bar gets the same fraction as the text, so both show the same progress.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.contentPaddingHorizontal()
            )
        }
        BottomSpacer()
    }
}
