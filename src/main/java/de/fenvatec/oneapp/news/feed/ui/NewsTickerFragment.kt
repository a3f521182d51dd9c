/*
 * Abstract Fragment with no members of its own; it cannot be instantiated directly.
 */
package de.fenvatec.oneapp.news.feed.ui

import androidx.fragment.app.Fragment

abstract class NewsTickerFragment : Fragment()
