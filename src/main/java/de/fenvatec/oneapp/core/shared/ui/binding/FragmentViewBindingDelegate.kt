/*
 * Property delegate that lazily inflates a fragment's view binding and releases it when the
 * fragment's view is destroyed. While a view exists, each read returns the cached binding or
 * creates it; otherwise it returns null. Creation attaches an observer that hands the binding to
 * clearBinding on destroy.
 */
package de.fenvatec.oneapp.core.shared.ui.binding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : Fragment, VB : ViewBinding>(
    private val inflater: (LayoutInflater) -> VB
) : ReadOnlyProperty<T, VB?> where T : ViewBindingHolder<VB> {

    /**
     * Cached per delegate instance and reset to null by the observer on view destroy.
     */
    private var binding: VB? = null

    /**
     * The observer is tied to the view lifecycle, not the fragment's, so cleanup happens each time
     * the view is torn down.
     */
    private fun createBinding(fragment: T): VB = inflater(fragment.layoutInflater).also {
        binding = it

        fragment.viewLifecycleOwner.lifecycle.addObserver(
            ClearOnDestroyLifecycleObserver(fragment)
        )
    }

    override fun getValue(thisRef: T, property: KProperty<*>): VB? = synchronized(this) {
        // viewLifecycleOwner throws when the fragment has no view, so that case becomes null.
        val viewLifecycleOwner = runCatching { thisRef.viewLifecycleOwner }.getOrNull()
        // Every state except DESTROYED is at least INITIALIZED, so only a destroyed or missing
        // view yields null.
        val viewAvailable = viewLifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true

        if (viewAvailable) {
            binding ?: createBinding(thisRef)
        } else {
            null
        }
    }

    inner class ClearOnDestroyLifecycleObserver(
        private val holder: ViewBindingHolder<VB>
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {}

        override fun onStart(owner: LifecycleOwner) {}

        override fun onResume(owner: LifecycleOwner) {}

        override fun onPause(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}

        /**
         * clearBinding runs before the cache is dropped, then the observer unregisters so it
         * cannot fire again.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            binding?.let {
                holder.clearBinding(it)
                binding = null
            }

            owner.lifecycle.removeObserver(this)
        }
    }
}
