package de.fenvatec.oneapp.oneapp.author.ui

import androidx.fragment.app.Fragment
import de.fenvatec.oneapp.core.shared.ui.RequiresProfileLinkFragment

/**
 * Base fragment for all author pages.
 */
abstract class AuthorFragment : Fragment(), RequiresProfileLinkFragment
