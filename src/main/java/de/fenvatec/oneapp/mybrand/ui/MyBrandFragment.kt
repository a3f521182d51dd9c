/*
 * Declares an empty abstract Fragment base for screens to extend.
 */
package de.fenvatec.oneapp.mybrand.ui

import androidx.fragment.app.Fragment

abstract class MyBrandFragment : Fragment()
