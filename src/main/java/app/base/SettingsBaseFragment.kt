package app.base

import androidx.fragment.app.m_2

/**
 * Abstract and adds no members, so only subclasses are instantiated.
 */
abstract class SettingsBaseFragment : m_2()
