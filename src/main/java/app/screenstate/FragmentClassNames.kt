/*
 * Lists the canonical class names of the main and onboarding fragments, in that order.
 */
package app.screenstate

import de.fenvatec.oneapp.baseapp.MainFragment
import de.fenvatec.oneapp.oneapp.onboarding.ui.OnBoardingFragment

object FragmentClassNames {
    val list = listOf(
        MainFragment::class.java,
        OnBoardingFragment::class.java,
    ).map { it.canonicalName }
}
