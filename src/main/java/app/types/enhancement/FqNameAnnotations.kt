/*
 * Annotations that hold no real entries yet answer one lookup. Searching for the stored FqName
 * returns EnhancedTypeDescriptor.
 */
package app.types.enhancement

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class FqNameAnnotations(private val fqName: FqName) : Annotations {
    /**
     * Reports non-empty even though iteration yields nothing, so the presence check and iteration
     * disagree.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return emptyList<AnnotationDescriptor>().iterator()
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // Returns EnhancedTypeDescriptor only for an exact name match; any other name gives null.
        return if (fqName == this.fqName) EnhancedTypeDescriptor else null
    }
}
