/*
 * An empty abstract Fragment base class with no members of its own.
 */
package de.fenvatec.oneapp.oneapp.migration.core

import androidx.fragment.app.Fragment

abstract class MigrationFragment : Fragment() {
}
