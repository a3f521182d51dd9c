package app.di

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope a fragment resolves from: its own when it has one, else the root scope. */
@OptIn(KoinInternalApi::class)
fun componentScope(fragment: Fragment): Scope = fragment.getKoinScope()
