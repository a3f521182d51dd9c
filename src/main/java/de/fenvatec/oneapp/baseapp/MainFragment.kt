package de.fenvatec.oneapp.baseapp

import androidx.fragment.app.Fragment

/**
 * Marker base class for the main fragments.
 */
abstract class MainFragment : Fragment()
