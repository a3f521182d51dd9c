package news.savedarticles.ui

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the saved/read list back to its first row. */
internal fun RecyclerView.scrollToTop() = scrollToPosition(0)
