/*
 * Koin definition that resolves Moshi from the scope and wraps it in a new MoshiJsonConverter; the
 * passed parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.json.MoshiJsonConverter
import com.squareup.moshi.Moshi

object ServiceFactoryDefinition : Function2<Scope, ParametersHolder, MoshiJsonConverter> {
    override fun invoke(first: Scope, second: ParametersHolder): MoshiJsonConverter {
        val first1 = first
        return MoshiJsonConverter(first1.get<Moshi>(Moshi::class, null, null))
    }
}
