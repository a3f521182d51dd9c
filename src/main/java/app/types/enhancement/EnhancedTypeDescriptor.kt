/*
 * Singleton annotation descriptor whose presence alone carries meaning.
 * FqNameAnnotations.findAnnotation returns it when the name matches. Reading its type, source or
 * argument values throws; only toString is usable.
 */
package app.types.enhancement

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object EnhancedTypeDescriptor : AnnotationDescriptor {
    override val type: KotlinType
        get(): KotlinType = throwUnsupported()

    override val source: SourceElement
        get(): SourceElement = throwUnsupported()

    override val allValueArguments: Map<Name, ConstantValue<*>>
        get(): Map<Name, ConstantValue<*>> = throwUnsupported()

    /**
     * The Nothing return type lets each getter use this call as its value of any declared type.
     */
    private fun throwUnsupported(): Nothing {
        throw IllegalStateException("No methods should be called on this descriptor. Only its presence matters")
    }

    override fun toString(): String {
        return "[EnhancedType]"
    }
}
