package app.di

import app.json.MoshiJsonConverter
import com.squareup.moshi.Moshi

object ServiceFactoryDefinition : Function2<xv.a_2, uv.a_2, MoshiJsonConverter> {
    /**
     * The parameters are ignored. Moshi is resolved from the scope instead.
     */
    override fun invoke(first: xv.a_2, second: uv.a_2): MoshiJsonConverter {
        val first1 = first
        return MoshiJsonConverter(first1.a<Moshi>(Moshi::class, null, null))
    }
}
