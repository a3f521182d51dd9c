/*
 * Property delegate that runs a beforeChange hook on every write. Subclasses override the hook; by
 * default it does nothing.
 */
package app.property

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<V, V> {
    private var value = initialValue

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    fun setValue(property: KProperty<*>, value: V) {
        // The hook runs before the store, so getValue inside it still returns the old value.
        beforeChange(property)
        this.value = value
    }

    protected open fun beforeChange(property: KProperty<*>) {
    }
}
