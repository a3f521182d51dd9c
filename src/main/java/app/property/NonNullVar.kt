/*
 * Property delegate holding a value that starts unset. It must be written through setValue before
 * the first read.
 */
package app.property

import kotlin.reflect.KProperty

class NonNullVar<T : Any> : PropertyDelegate<T?, T> {
    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Reading before any setValue throws IllegalStateException naming the property.
        return value ?: throw IllegalStateException(
            "Property ${property.name} should be initialized before get."
        )
    }

    fun setValue(property: KProperty<*>, value: T) {
        this.value = value
    }
}
