/*
 * Abstract DialogFragment base that adds no members of its own.
 */
package de.fenvatec.oneapp.core.shared.ui.dialog

import androidx.fragment.app.DialogFragment

abstract class WaitingDialog : DialogFragment()
