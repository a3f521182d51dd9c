package app.mainnav

import kotlinx.coroutines.flow.StateFlow

// Keeps the toolbar title in sync with the latest value of the title flow.
suspend fun MainNavFragment.updateTitle(titleFlow: StateFlow<String>): Nothing =
    titleFlow.collect {
        // A null binding skips the update; later values still arrive.
        binding?.toolbarWrapper?.toolbar?.title = it
    }
