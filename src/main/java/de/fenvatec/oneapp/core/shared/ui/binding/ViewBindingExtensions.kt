package de.fenvatec.oneapp.core.shared.ui.binding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** `override val binding by viewBinding(Inflate::inflate)`: the binding of the fragment's current view. */
fun <T, VB : ViewBinding> T.viewBinding(inflater: (LayoutInflater) -> VB): FragmentViewBindingDelegate<T, VB>
        where T : Fragment, T : ViewBindingHolder<VB> = FragmentViewBindingDelegate(inflater)

/** The binding of the current view; throws when the fragment has no view. */
fun <VB : ViewBinding> ViewBindingHolder<VB>.requireBinding(): VB =
    binding ?: throw IllegalStateException("Binding is only available while the fragment has a view")
