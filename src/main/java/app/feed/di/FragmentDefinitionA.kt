package app.feed.di

import feed.ui.BrandPlusFeedFragment

object FragmentDefinitionA : (xv.a_2, uv.a_2) -> BrandPlusFeedFragment {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): BrandPlusFeedFragment {
        // A fresh BrandPlusFeedFragment is returned on every call, with no arguments.
        return BrandPlusFeedFragment()
    }
}
