/*
 * Koin definition that lets the ApiServicesRegistry from the scope configure a fresh Moshi builder
 * before building, so whatever the registry adds is part of the result.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi
import json.ApiServicesRegistry

object JsonMoshiDefinition : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(first: Scope, second: ParametersHolder): Moshi {
        val first1 = first
        val builder = Moshi.Builder()
        first1.get<ApiServicesRegistry>(ApiServicesRegistry::class, null, null).configure(builder)
        return builder.build()
    }
}
