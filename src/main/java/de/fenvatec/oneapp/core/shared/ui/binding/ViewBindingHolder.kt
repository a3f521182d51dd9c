/*
 * Contract a fragment meets so the delegate can hand it cleanup calls.
 */
package de.fenvatec.oneapp.core.shared.ui.binding

import androidx.viewbinding.ViewBinding

interface ViewBindingHolder<VB: ViewBinding> {
    val binding: VB?
    fun clearBinding(binding: VB)
}
