package app.di

import app.dialog.ForceUpdateDialogFragment

object ListFragmentDefinition : Function2<xv.a_2, uv.a_2, ForceUpdateDialogFragment> {
    override fun invoke(first: xv.a_2, second: uv.a_2): ForceUpdateDialogFragment {
        // Returns a new fragment on every invoke. Scope and parameters are ignored.
        return ForceUpdateDialogFragment()
    }
}
