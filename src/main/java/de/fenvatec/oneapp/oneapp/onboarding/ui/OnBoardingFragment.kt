/*
 * Declares an abstract Fragment subclass that adds no members of its own.
 */
package de.fenvatec.oneapp.oneapp.onboarding.ui

import androidx.fragment.app.Fragment

abstract class OnBoardingFragment : Fragment()
