package de.fenvatec.oneapp.core.shared.ui.dialog

import androidx.fragment.app.m_2

/**
 * Abstract with no members; it only gives waiting dialogs a shared type.
 */
abstract class WaitingDialog : m_2()
