package app.di

import view.ViewEventViewModel

object SettingsViewModelDefinition : Function2<xv.a_2, uv.a_2, ViewEventViewModel>  {
    /**
     * Creates a new view model on each invoke, with no dependencies or parameters.
     */
    override fun invoke(first: xv.a_2, second: uv.a_2): ViewEventViewModel = ViewEventViewModel()
}
