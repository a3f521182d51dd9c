/*
 * Abstract DialogFragment base with no members; subclasses supply all behavior.
 */
package de.fenvatec.oneapp.pay.ui

import androidx.fragment.app.DialogFragment

abstract class PurchaseErrorRetryDialogFragment : DialogFragment()
