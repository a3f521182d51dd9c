/*
 * Shows a confirmation dialog with a title, a message, and positive and negative buttons whose
 * listeners receive this fragment and the title. Its view model is created lazily against this
 * fragment's own ViewModelStore. The factory comes from viewModelFactory with the Koin scope
 * returned by componentScope. Both the store and factory producers run only on the first read of
 * viewModel.
 */
package news.savedarticles.ui

import app.di.componentScope
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import app.base2.BaseWrapperFragment
import app.news.readarticles.DeleteAllReadArticlesViewModel
import app.common.viewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.core.scope.Scope

import de.schwabo.newsapp.R

class DeleteAllReadArticlesDialogFragment : BaseWrapperFragment() {

    // View model.
    val viewModel: DeleteAllReadArticlesViewModel by run {
        // The same provider feeds both the factory producer and the store producer, so both
        // resolve to this fragment.
        val fragmentProvider = DialogFragmentProvider(this)
        val scope = componentScope(this)
        val factoryProvider = DialogViewModelFactoryProvider(fragmentProvider, scope)
        createViewModelLazy(
            DeleteAllReadArticlesViewModel::class,
            DialogViewModelStoreProvider(fragmentProvider),
            factoryProducer = factoryProvider
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title string is read once, then reused as the dialog title and handed to both button
        // listeners.
        val title = getString(R.string.delete_saved_articles_dialog_title)

        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
            .setTitle(title)
        builder.setMessage(R.string.delete_saved_articles_dialog_message)
        return builder
            .setPositiveButton(
                R.string.delete_saved_articles_dialog_positive_button, DeleteAllPositiveListener(this, title)
            ).setNegativeButton(
                R.string.delete_saved_articles_dialog_negative_button, DeleteAllNegativeListener(this, title)
            ).create()
    }

    /**
     * Wraps the fragment as a function value so it can be passed wherever a () -> Fragment
     * producer is expected.
     */
    private class DialogFragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    private class DialogViewModelFactoryProvider(
        private val fragmentProvider: () -> Fragment,
        private val scope: Scope,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner: ViewModelStoreOwner = fragmentProvider()
            return viewModelFactory(owner, DeleteAllReadArticlesViewModel::class, null, null, null, scope)
        }
    }

}

private class DialogViewModelStoreProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val x = provider()
        return x.viewModelStore
    }
}
