/*
 * Abstract Fragment base with no members; subclasses supply all behavior.
 */
package de.fenvatec.oneapp.settingsmenu.ui

import androidx.fragment.app.Fragment

abstract class SettingsFragment : Fragment()
