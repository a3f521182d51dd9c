package app.ui.base

import androidx.fragment.app.m_2

/**
 * Declares no members of its own, so only subclasses are created.
 */
abstract class BaseSettingsFragment : m_2()
