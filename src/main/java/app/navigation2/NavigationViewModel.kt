/*
 * A ViewModel that holds a NavigationModule and declares no members of its own.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import app.navigation.NavigationModule

class NavigationViewModel(
    private val navigationModule: NavigationModule
) : ViewModel() {

}
