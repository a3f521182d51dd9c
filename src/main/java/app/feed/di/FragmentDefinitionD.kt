package app.feed.di

import feed.ui.DepartmentFeedFragment

object FragmentDefinitionD : (xv.a_2, uv.a_2) -> DepartmentFeedFragment {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): DepartmentFeedFragment {
        // A fresh DepartmentFeedFragment is returned on every call, with no arguments.
        return DepartmentFeedFragment()
    }
}
