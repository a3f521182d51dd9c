package app.di

import android.app.Activity

object ActivityFactoryDefinition : Function2<xv.a_2, uv.a_2, ViewInflater>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): ViewInflater {
        // Parameter 0 must be a non-null Activity, or this cast throws.
        val a = params.a(0, Activity::class) as Activity
        return ViewInflater(a, scope)
    }
}
