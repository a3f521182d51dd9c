package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Collects the JSON types of the API services (subtypes by "type" label, enum defaults and
 * fallbacks) and adds their adapters to a Moshi builder.
 */
interface ApiServicesRegistry {
    fun <TC : X, PC : KClass<out X>, X : Any> registerSubtype(
        superType: Type,
        typeNames: List<String>,
        parentClasses: List<PC>,
        factory: (Moshi) -> JsonAdapter<TC>
    ): ApiServicesRegistry

    fun <E : Enum<E>> registerEnumDefault(enum: KClass<E>, fallback: E): ApiServicesRegistry

    fun <T> registerFallback(type: Type, factory: (String) -> T): ApiServicesRegistry

    fun configure(builder: Moshi.Builder)
}
