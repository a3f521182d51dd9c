package app.di

import app.dialog.ProgressDialogFragment

object DetailFragmentDefinition : Function2<xv.a_2, uv.a_2, ProgressDialogFragment> {
    override fun invoke(first: xv.a_2, second: uv.a_2): ProgressDialogFragment {
        // Each invoke creates a fresh fragment, and both arguments go unused.
        return ProgressDialogFragment()
    }
}
