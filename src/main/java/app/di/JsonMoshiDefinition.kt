package app.di

import com.squareup.moshi.Moshi
import core.Clock
import jsonconfig.addAdapters

object JsonMoshiDefinition : Function2<xv.a_2, uv.a_2, Moshi> {
    override fun invoke(first: xv.a_2, second: uv.a_2): Moshi {
        val first1 = first
        val builder = Moshi.Builder()
        // Adapters must be added before build(), because the built Moshi ignores later builder
        // changes.
        addAdapters(builder, first1.a<Clock>(Clock::class, null, null))
        return builder.build()
    }
}
