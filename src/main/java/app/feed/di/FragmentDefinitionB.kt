package app.feed.di

import feed.ui.HomepageFeedFragment

object FragmentDefinitionB : (xv.a_2, uv.a_2) -> HomepageFeedFragment {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): HomepageFeedFragment {
        // A fresh HomepageFeedFragment is returned on every call, with no arguments.
        return HomepageFeedFragment()
    }
}
