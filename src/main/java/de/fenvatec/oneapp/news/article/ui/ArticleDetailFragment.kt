package de.fenvatec.oneapp.news.article.ui

import androidx.fragment.app.Fragment

/**
 * Common base type for the article detail screens.
 */
abstract class ArticleDetailFragment : Fragment()
