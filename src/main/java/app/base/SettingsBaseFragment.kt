/*
 * Abstract DialogFragment base adding no members; subclasses supply all dialog behavior.
 */
package app.base

import androidx.fragment.app.DialogFragment

abstract class SettingsBaseFragment : DialogFragment()
