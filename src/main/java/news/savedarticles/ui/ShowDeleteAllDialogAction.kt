/*
 * Creates a fragment by class name through the child fragment manager's factory and shows it as a
 * dialog under the given fragment.
 */
package news.savedarticles.ui

import app.base2.BaseWrapperFragment

class ShowDeleteAllDialogAction(private val fragment: ReadArticlesFragment) : () -> Unit {

    override fun invoke() {
        val fragmentManager = fragment.childFragmentManager
        val context = fragment.requireContext()
        val fragmentFactory = fragmentManager.fragmentFactory
        val classLoader = context.classLoader
        // canonicalName is null for local or anonymous classes, so the check fails fast instead of
        // passing null to instantiate.
        val canonicalName = checkNotNull(BaseWrapperFragment::class.java.canonicalName) {
            "Can't instantiate a non canonical class"
        }
        // The dialog is created through the child fragment manager's fragment factory.
        val dialog = fragmentFactory.instantiate(classLoader, canonicalName) as BaseWrapperFragment
        dialog.arguments = null
        dialog.show(fragmentManager, null)
    }
}
