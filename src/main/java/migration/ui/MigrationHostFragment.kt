/*
 * Hosts the migration screen in a fragment by returning a Compose view whose content obtains a
 * MigrationViewModel through Koin and passes it to MigrationScreen.
 */
package migration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import de.fenvatec.oneapp.oneapp.migration.core.MigrationFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class MigrationHostFragment : MigrationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context

        return ComposeView(context).apply {
            setContent {
                // The fragment's Koin delegate is created inside the composition, but the instance
                // comes from the fragment's ViewModelStore, so recompositions reuse the same view
                // model.
                val viewModel by viewModel<MigrationViewModel>()
                MigrationScreen(
                    viewModel = viewModel
                )
            }
        }
    }
}
