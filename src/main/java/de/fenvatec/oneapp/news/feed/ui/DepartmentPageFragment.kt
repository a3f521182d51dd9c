/*
 * Abstract Fragment that also implements RequiresProfileLinkFragment and declares no members
 * itself.
 */
package de.fenvatec.oneapp.news.feed.ui

import androidx.fragment.app.Fragment
import de.fenvatec.oneapp.core.shared.ui.RequiresProfileLinkFragment

abstract class DepartmentPageFragment : Fragment(), RequiresProfileLinkFragment
