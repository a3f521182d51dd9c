package app.di

import app.dialog.MessageDialogFragment

object HomeFragmentDefinition : Function2<xv.a_2, uv.a_2, MessageDialogFragment> {
    override fun invoke(first: xv.a_2, second: uv.a_2): MessageDialogFragment {
        // A new fragment is returned every time, and neither argument is read.
        return MessageDialogFragment()
    }
}
