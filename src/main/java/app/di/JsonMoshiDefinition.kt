package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi
import core.Clock
import jsonconfig.addAdapters

object JsonMoshiDefinition : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(first: Scope, second: ParametersHolder): Moshi {
        val first1 = first
        val builder = Moshi.Builder()
        // Adapters must be added before build(), because the built Moshi ignores later builder
        // changes.
        addAdapters(builder, first1.get<Clock>(Clock::class, null, null))
        return builder.build()
    }
}
