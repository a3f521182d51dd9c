/*
 * Collects free-standing helpers used by layout code. They cover geometry over layout nodes
 * (bounds, root lookup, root position, point-in-shape tests), a recursive directory cleaner,
 * view-tree lifecycle-owner tagging, JVM erasure of Kotlin classifiers, a package-relative name
 * helper, a transport-stream clock reader and a saveable-state composable. The functions share no
 * state: findRootNode feeds getBoundsInWindow, and findLifecycleOwner reads the tag that
 * setLifecycleOwner writes.
 */
package app.layout

import android.view.View
import androidx.appcompat.widget.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver
import androidx.lifecycle.LifecycleOwner
import app.tenant.ColorPalette
import callbacks.Callback
import de.schwabo.newsapp.R
import descriptors.ClassDescriptor
import descriptors.ClassKind
import files.FileNode
import files.FileSystem
import geometry.Offset
import geometry.Rect
import geometry.Size
import media.ParsableBytes
import names.FqName
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import nodes.LayoutNode
import nodes.boundsRelativeTo
import reflection.TypeImpl
import reflection.UnsupportedTypeException
import ui.theme.AppColors
import units.IntSize
import wrappers.NodeWrapper
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * Bounds come from the parent's coordinates when there is one; otherwise the packed measured size
 * is split, so a root measured as width 300, height 200 yields Rect(0, 0, 300, 200).
 */
fun nodeBounds(node: LayoutNode): Rect {
    val owner = node as NodeWrapper
    val parent = owner.parentCoordinates()
    return if (parent != null) {
        (parent as NodeWrapper).boundsOf(node, true)
    } else {
        // Without a parent the bounds span the measured size (width in the upper 32 bits)
        val size = owner.measuredSize
        Rect(0f, 0f, (size shr 32).toInt().toFloat(), IntSize.height(size).toFloat())
    }
}

/**
 * Deletes everything under node, depth first, but not node itself. A node that cannot be listed is
 * treated as already gone. A failure on one child doesn't stop the others; only the first
 * IOException is rethrown after the loop, and later ones are dropped.
 */
fun deleteRecursively(fileSystem: FileSystem, node: FileNode) {
    var firstError: IOException? = null
    val children: List<FileNode>
    try {
        children = fileSystem.list(node)
    } catch(e: FileNotFoundException) {
        return
    }
    for (child in children) {
        try {
            // A directory's children are removed before the directory itself is deleted.
            if (fileSystem.metadata(child).isDirectory) deleteRecursively(fileSystem, child)
            fileSystem.delete(child)
        } catch (ioe: IOException) {
            firstError = firstError ?: ioe
        }
    }
    if (firstError != null) throw firstError
}

/**
 * Climbs parentCoordinates to the topmost node, then, if that node is a NodeWrapper, follows
 * outerWrapper to the outermost wrapper; a top node that isn't a wrapper is returned as is.
 */
fun findRootNode(node: LayoutNode): LayoutNode {
    var currentNode: LayoutNode = node
    var parent = currentNode.parentCoordinates()
    while (parent != null) {
        currentNode = parent
        parent = currentNode.parentCoordinates()
    }
    var wrapper = currentNode as? NodeWrapper ?: return currentNode
    var outer = wrapper.outerWrapper
    while (outer != null) {
        wrapper = outer
        outer = wrapper.outerWrapper
    }
    return wrapper
}

/**
 * Walks from view up through its parents and returns the first owner tagged by setLifecycleOwner;
 * the walk ends at the first parent that isn't a View, giving null if no tag was found.
 */
fun findLifecycleOwner(view: View): LifecycleOwner? {
    var localVar: View? = view
    var lifecycleOwner: LifecycleOwner? = null
    while (lifecycleOwner == null && localVar != null) {
        lifecycleOwner = localVar.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
        localVar = localVar.parent as? View
    }
    return lifecycleOwner
}

/**
 * A class maps to itself, a type parameter maps through its bounds (recursing via the KType
 * helper), and any other classifier throws. For T : Comparable<T> no bound is a non-interface
 * class, so the first bound, Comparable, is used; a parameter with no bounds gives Any.
 */
val KClassifier.jvmErasure: KClass<*>
    get() {
        return when (val classifier = this) {
            is KClass<*> -> classifier
            is KTypeParameter -> {
                // Prefer the first upper bound that is a real class, not an interface or annotation
                val upperBounds = classifier.upperBounds
                val bound = upperBounds.firstOrNull {
                    val descriptor = (it as TypeImpl).type.typeConstructor().declarationDescriptor() as? ClassDescriptor
                    descriptor != null && descriptor.kind() != ClassKind.INTERFACE && descriptor.kind() != ClassKind.ANNOTATION_CLASS
                } ?: upperBounds.firstOrNull()
                bound?.jvmErasure() ?: Any::class
            }

            else -> throw UnsupportedTypeException("Cannot calculate JVM erasure for type: $classifier")
        }
    }

/**
 * Throws when the type has no classifier, in addition to the cases where the classifier itself
 * throws.
 */
private fun KType.jvmErasure(): KClass<*> =
    classifier?.jvmErasure ?: throw UnsupportedTypeException("Cannot calculate JVM erasure for type: $this")

/**
 * True only when a() and c() both return non-null and g is either null or equal to
 * AuthorizationException.b_2.a.
 */
fun hasValidAuthState(state: AuthState): Boolean =
    state.a() != null && state.c() != null &&
            (state.g?.let { it == AuthorizationException.b_2.a } ?: true)

/**
 * Reports whether the layout tree covers (x, y): it combines the tree with a 0.01-wide square
 * centred on the point using op mode 1, and a non-empty result counts as a hit.
 */
fun hitTest(layoutTree: LayoutTree, x: Float, y: Float): Boolean {
    // Intersect the path with a tiny square around the point
    val bounds = Rect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)
    val polygonRegion = o_2.d() as HitRegion
    polygonRegion.addRect(bounds)
    val result = o_2.d() as HitRegion
    result.op(layoutTree, polygonRegion, 1)

    // Emptiness is read before reset, because reset clears result; both regions are reset before
    // returning.
    val empty = result.isEmpty()
    result.reset()
    polygonRegion.reset()
    return !empty
}

/**
 * Treats size's width and height as the radii around the centre; points on the edge count as
 * inside. E.g. radii 2 and 1 centred at (0, 0): point (1, 0.5) gives 0.25 + 0.25 = 0.5, so true.
 */
fun isInsideEllipse(x: Float, y: Float, size: Long, centerX: Float, centerY: Float): Boolean {
    val distX = x - centerX
    val distY = y - centerY
    val radiusX = Size.width(size)
    val radiusY = Size.height(size)
    return distY * distY / (radiusY * radiusY) + distX * distX / (radiusX * radiusX) <= 1.0f
}

/**
 * Maps the node's local origin into root coordinates.
 */
fun positionInRoot(node: LayoutNode): Long = node.localToRoot(Offset.Zero)

/**
 * Strips packageName and the following dot from fqName when fqName lies in that package: a.b.C
 * with package a.b gives C, and a.b with a.b gives ROOT. A root package, or a name like a.bc under
 * a.b, leaves fqName unchanged.
 */
fun relativizeFqName(fqName: FqName, packageName: FqName): FqName {
    val startsWith = (fqName == packageName || packageName.isRoot()) ||
            (fqName.asString().startsWith(packageName.asString()) &&
                    fqName.asString()[packageName.asString().length] == '.')
    return if (startsWith && !packageName.isRoot())
        if (fqName == packageName) FqName.ROOT else FqName(fqName.asString().substring(packageName.asString().length + 1))
    else fqName
}

/**
 * Measures node's bounds relative to the outermost wrapper found by findRootNode.
 */
fun getBoundsInWindow(node: LayoutNode): Rect {
    val rootNode = findRootNode(node)
    val myBounds = rootNode.boundsRelativeTo(node)
    return myBounds
}

/**
 * A fraction outside 0..1 extrapolates. E.g. start 0, stop 8, fraction 0.25 gives 2.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

/**
 * Stores the owner, or clears it with null, under the tag that findLifecycleOwner reads.
 */
fun setLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
    view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
}

/**
 * Reads a 33-bit clock base from the packet at offset pmtEntrySize, but only if its packet ID
 * equals pmtEntryIndex. Every rejection path returns the same sentinel constant.
 */
fun readPcrTimestamp(pmtParser: ParsableBytes, pmtEntrySize: Int, pmtEntryIndex: Int): Long {
    pmtParser.setPosition(pmtEntrySize)
    // Needs the 4 header bytes plus the adaptation length byte.
    if (pmtParser.limit - pmtParser.position < 5) {
        return -9223372036854775807L
    }

    // 4-byte packet header
    val header: Int = pmtParser.readInt()
    // Transport error indicator
    if ((header and 0x800000) != 0) {
        return -9223372036854775807L
    }
    // Packet ID
    if ((header and 0x1fff00) shr 8 != pmtEntryIndex) {
        return -9223372036854775807L
    }
    // No adaptation field
    if ((header and 0x20) == 0) {
        return -9223372036854775807L
    }

    // Adaptation field length, then the PCR flag
    if (pmtParser.readUnsignedByte() >= 7 && pmtParser.limit - pmtParser.position >= 7 &&
        (pmtParser.readUnsignedByte() and 0x10) == 16
    ) {
        // 6-byte PCR
        val pcr = ByteArray(6)
        pmtParser.readBytes(pcr, 0, 6)
        // Packs 33 bits: all 8 bits of bytes 0 to 3 plus the top bit of byte 4; the rest of byte 4
        // and all of byte 5 are not used.
        return ((pcr[0].toLong() and 0xffL) shl 25) or ((pcr[1].toLong() and 0xffL) shl 17) or
                ((pcr[2].toLong() and 0xffL) shl 9) or ((pcr[3].toLong() and 0xffL) shl 1) or
                ((pcr[4].toLong() and 0xffL) shr 7)
    }
    return -9223372036854775807L
}

/**
 * Works like remember, but the value is also saved to and restored from the saveable state
 * registry through the saver. When inputs change, the value is recomputed, and a restored entry
 * for the key is tried before init.
 */
@Composable
fun <T : Any> rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<T, out Any> = autoSaver(),
    init: () -> T,
): T {
    // Generate the key at composition
    val key = currentCompositeKeyHash.toString(36)

    @Suppress("UNCHECKED_CAST")
    saver as Saver<T, Any>

    val registry = LocalSaveableStateRegistry.current
    // value holds the restored or newly computed value
    val value =
        remember(*inputs) {
            // consumeRestored hands out a restored entry once; without a registry or an entry,
            // init() runs.
            val restored = registry?.consumeRestored(key)?.let { saver.restore(it) }
            restored ?: init()
        }

    if (registry != null) {
        // Updated states let the provider read the latest saver and value without re-registering
        // on every recomposition.
        val saverState = rememberUpdatedState(saver)
        val valueState = rememberUpdatedState(value)
        // Registration is redone only when registry or key changes, and it is removed on dispose.
        DisposableEffect(registry, key) {
            val entry = registry.registerProvider(key) {
                with(saverState.value) {
                    // canBeSaved lets the saver check each piece against what the registry can
                    // store.
                    SaverScope { registry.canBeSaved(it) }.save(valueState.value)
                }
            }
            onDispose { entry.unregister() }
        }
    }

    return value
}

/**
 * Callback whose run does nothing, for callers that require one.
 */
class NoOpCallback : Callback {
    override fun run() {}
}
