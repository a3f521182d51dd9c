package app.feed.di

import feed.ui.TopicScreenFragment

object FragmentDefinitionC : (xv.a_2, uv.a_2) -> TopicScreenFragment {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): TopicScreenFragment {
        // A fresh TopicScreenFragment is returned on every call, with no arguments.
        return TopicScreenFragment()
    }
}
