/*
 * Gathers unrelated helpers in a companion object, next to a small class that implements four
 * interfaces with fixed behaviour. The helpers cover creating directories, deleting and writing
 * files, copy-based array edits, index checks, duration formatting, and routines that build a
 * combined context, create a coroutine object, start it, and then return it or park the calling
 * thread until it finishes. Little state is shared: the companion holds a mutable enabled flag, a
 * mutex object and two instances. buildFrames relies on toNativeBytes, and resolveFile relies on
 * ensureDir, which relies on prepareDirectory.
 */
package app.util

import a0.h_2
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import bu.c2_2
import bu.e0_2
import bu.f2_2
import bu.j0_2
import bu.k0_2
import bu.k1_2
import bu.k2_2
import bu.o0_2
import bu.p1_2
import bu.q1_2
import bu.r0_2
import bu.r1_2
import bu.x0_2
import bu.y_2
import ads.ee_2
import ads.ix1
import ads.lq_2
import ads.m60
import ads.td_2
import ads.ud_2
import ads.va0
import ads.wi0
import er.e_2
import er.g_2
import gu.z_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.locks.LockSupport
import kc.zb_2
import mr.p_2
import qc.n0
import t1.w0_2

/**
 * Each override does one small, fixed thing: f drops its Throwable, b answers false, a calls clear
 * on its argument, and g destroys its argument after a cast.
 */
class AppUtils() : ud_2, ix1, qc.l0_2, w0_2 {

    /**
     * Discards its argument and delegates, so both constructors build identical objects.
     */
    constructor(unused: Any?) : this()

    override fun f(errorMessage: Throwable) {

    }

    /**
     * Both zza overloads share one name and differ only in return type, which is why the overload
     * warnings are suppressed; this one reads n0.c, discards the value, then returns the chained
     * call on zb_2.I.
     */
    @Suppress("CONFLICTING_OVERLOADS", "RETURN_TYPE_MISMATCH_ON_OVERRIDE")
    override fun zza(): Any? {
        n0.c
        return zb_2.I.zza().n()
    }

    /**
     * Builds a new single-element array on every call, so a caller that changes it does not affect
     * later callers.
     */
    @Suppress("CONFLICTING_OVERLOADS")
    override fun zza(): Array<td_2> = arrayOf<td_2>(
            ee_2())

    override fun a(slotIds: w0_2.a_2) {
        slotIds.clear()
    }

    /**
     * Answers false for any pair, including the same object passed twice.
     */
    override fun b(old: Any?, new: Any?): Boolean {
        return false
    }

    /**
     * Any argument that is not a non-null va0 makes the cast throw before destroy is reached.
     */
    override fun g(element: Any?) {
        (element as va0).destroy()
    }

    companion object {
        /**
         * Nothing in this class reads or changes this flag.
         */
        @JvmField
        var enabled = true
        @JvmField
        val mutex = wi0()
        /**
         * Two distinct instances are created eagerly when the companion initializes.
         */
        @JvmField
        val defaultInstance = AppUtils()
        @JvmField
        val sharedInstance = AppUtils()

        @JvmStatic
        fun logDebug(message: String) {
            // The cast means a non-Boolean result throws ClassCastException instead of being
            // treated as false.
            if (lq_2.a.e() as Boolean) {
                m60.b(message)
            }
        }

        // The header, then the 16-bit little-endian value at offset 10 converted from 48 kHz samples
        // to nanoseconds, then a fixed 80 ms.
        @JvmStatic
        fun buildFrames(header: ByteArray): List<ByteArray> {

            // Masking with 0xFF stops sign extension; byte 10 is the low half and byte 11 the high
            // half, e.g. 0x38 and 0x01 give 0x0138 = 312. A header shorter than 12 bytes makes
            // indexing throw.
            val sampleRate = ((header[11].toInt() and 0xFF) shl 8) or (header[10].toInt() and 0xFF)

            // Capacity 3 matches the three frames added below.
            val frames = ArrayList<ByteArray>(3)
            frames.add(header)

            // Multiplying before dividing keeps precision in Long arithmetic: 312 samples give 312
            // * 1,000,000,000 / 48,000 = 6,500,000 ns.
            frames.add(toNativeBytes(sampleRate * 1_000_000_000L / 48_000L))
            // Like the previous value, 80,000,000 ns is written in native byte order, so the bytes
            // differ between little- and big-endian hosts.
            frames.add(toNativeBytes(8L * 10_000_000L))
            return frames
        }

        /**
         * A null or empty dirPath or fileName returns null before anything touches the disk;
         * otherwise the directory is created first.
         */
        @JvmStatic
        fun resolveFile(dirPath: String?, fileName: String?, parentFile: File?): File? =
                if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) null
                else File(ensureDir(dirPath, parentFile), fileName)

        @JvmStatic
        fun ensureDir(child: String?, parentFile: File?): File? {
            // A null or empty child returns null without touching the file system.
            if (TextUtils.isEmpty(child)) return null
            // With a null parentFile, child resolves against the working directory.
            val resultFile = File(parentFile, child)
            // replaceFile is false, so a plain file already at this path stays, and the returned
            // File then names a file.
            prepareDirectory(resultFile, false)
            return resultFile
        }

        // Optionally removes a plain file in the way, then creates the directory if it is missing.
        @JvmStatic
        fun prepareDirectory(file: File, replaceFile: Boolean): File {
            // Only an existing non-directory is removed, and only when asked. If delete fails, the
            // path still exists, so mkdirs is skipped.
            if (replaceFile && file.exists() && !file.isDirectory) {
                file.delete()
            }
            if (!file.exists()) {
                // The mkdirs result is dropped, so the File comes back even when creation failed;
                // only isDirectory on it tells the caller.
                file.mkdirs()
            }
            return file
        }

        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            // A missing path counts as success, so a second call also returns true.
            if (!file.exists()) {
                return true
            }
            var ret = true
            // listFiles gives null for a plain file or on an I/O error; then only the path itself
            // is deleted.
            val files = file.listFiles()
            if (files != null) {
                for (sub in files) {
                    // ret goes last so every child is still attempted after a failure, while any
                    // single failure makes the overall result false.
                    ret = sub != null && deleteRecursively(sub) && ret
                }
            }
            // The final delete is attempted even after a child failed; it then fails because the
            // directory is not empty.
            return file.delete() && ret
        }

        @JvmStatic
        fun writeBytes(file: File, data: ByteArray): Boolean {
            var os: FileOutputStream? = null
            try {
                // Truncates an existing file or creates a new one; a missing parent directory
                // throws FileNotFoundException, which counts as an IOException and yields false.
                os = FileOutputStream(file)
                os.write(data)
                os.flush()
                return true
            } catch (e: IOException) { // ignore
            } finally {
                // Runs on every path, including when the constructor failed and os is still null.
                yb.f_2.a(os)
            }
            // Reached only after an IOException; other exceptions propagate once finally has run.
            return false
        }

        /**
         * Returns a new array two slots longer and leaves the receiver unchanged; e.g. [k0, v0]
         * with insertIndex 0 gives [key, value, k0, v0]. insertIndex must lie in 0..size, or
         * copyInto throws.
         */
        @JvmStatic
        fun Array<Any?>.insertPair(insertIndex: Int, key: Any?, value: Any?): Array<Any?> {

            val newElements = arrayOfNulls<Any?>(this.size + 2)

            this.copyInto(newElements, 0, 0, insertIndex)
            // The tail moves right by two, leaving the slots at insertIndex and insertIndex + 1
            // for key and value.
            this.copyInto(newElements, insertIndex + 2, insertIndex, this.size)

            newElements[insertIndex] = key
            newElements[insertIndex + 1] = value
            return newElements
        }

        @JvmStatic
        fun logTrace(event: su.a_2, context: su.c_2, msg: String) {
            // Left-aligns msg in at least 22 characters, so "read" gains 18 trailing spaces and
            // the event text lines up.
            su.d_2.j.fine(context.b + " " + String.format("%-22s", msg) + ": " + event.a)
        }

        /**
         * Drops the two slots starting at removeIndex; e.g. [k0, v0, k1, v1] with removeIndex 2
         * gives [k0, v0]. An array shorter than 2, or removeIndex + 2 > size, throws.
         */
        @JvmStatic
        fun Array<Any?>.removePair(removeIndex: Int): Array<Any?> {

            val newElements = arrayOfNulls<Any?>(this.size - 2)

            this.copyInto(newElements, 0, 0, removeIndex)
            this.copyInto(newElements, removeIndex, removeIndex + 2, this.size)

            return newElements
        }

        /**
         * An empty array asks for size -1, which throws NegativeArraySizeException.
         */
        @JvmStatic
        fun removeAt(element: Array<Any?>, index: Int): Array<Any?> {

            val newElements = arrayOfNulls<Any?>(element.size - 1)

            element.copyInto(newElements, 0, 0, index)
            element.copyInto(newElements, index, index + 1, element.size)

            return newElements
        }


        @JvmStatic
        fun asyncDeferred(
                scope: bu.d0_2,
                context: er.f_2 = g_2.H,
                start: e0_2 = e0_2.DEFAULT,
                block: p_2,
        ): j0_2<*> {
            val newContext = y_2.c(scope, context)
            // A lazy start selects q1_2, which is handed block; otherwise k0_2 is built. The same
            // object is passed twice to start.invoke and is then returned.
            val coroutine: k0_2<Any?> = if (start.isLazy) q1_2(newContext, block) else k0_2(newContext, true)
            start.invoke(block, coroutine, coroutine)
            return coroutine
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
            }
        }

        /**
         * Unlike checkElementIndex, index == size passes: size 3 accepts 0..3.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
            }
        }

        /**
         * Bounds are checked before order. So from 5, to 2, size 4 raises
         * IllegalArgumentException, while from -1 raises IndexOutOfBoundsException whatever
         * toIndex is; from == to passes.
         */
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size)
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex)
            }
        }

        /**
         * Only root's descendants are searched: root never matches itself, and a non-ViewGroup
         * root yields null. Children are tried in order, and the first subtree holding the id
         * wins.
         */
        @JvmStatic
        fun findDescendantView(root: View?, id: Int): View? = if (root !is ViewGroup) null
        else {
            var found: View? = null
            for (i in 0 until root.childCount) {
                val v = root.getChildAt(i).findViewById<View>(id)
                if (v != null) {
                    found = v
                    break
                }
            }
            found
        }

        /**
         * Rounds half away from zero by adding or subtracting half a unit before truncating
         * division. Thresholds sit at 999.5 of the smaller unit, so 999,600 ns gives 1 ms, not
         * 1000 µs. Zero gives (0 - 500) / 1000 = 0 µs. Every unit string is three characters, and
         * %6s right-aligns the result.
         */
        @JvmStatic
        fun formatDuration(ns: Long) = String.format("%6s", when {
                ns <= -999500000 -> ((ns - 500000000) / 1000000000).toString() +
                        " s "
                ns <= -999500 -> ((ns - 500000) / 1000000).toString() +
                        " ms"
                ns <= 0 -> ((ns - 500) / 1000).toString() +
                        " µs"
                ns < 999500 -> ((ns + 500) / 1000).toString() +
                        " µs"
                ns < 999500000 -> ((ns + 500000) / 1000000).toString() +
                        " ms"
                else -> ((ns + 500000000) / 1000000000).toString() +
                        " s "
                })

        @JvmStatic
        fun resolveFontStyle(fontWeight: f2.u_2, fontStyle: Int): Int {
            val isItalic = fontStyle == 1
            val isBold = fontWeight.compareTo(f2.u_2.L) >= 0
            // Bold adds 1 and italic adds 2, so both give 3. Bold means a weight at or above
            // f2.u_2.L, and only fontStyle 1 counts as italic.
            return if (isItalic && isBold) 3 else if (isBold) 1 else if (isItalic) 2 else 0
        }

        // Returns the scopes in the specified set as a single space-delimited string. If scopes is null
        // or empty, returns null.
        @JvmStatic
        fun join(scopes: Iterable<String?>?): String? {
            if (scopes == null) {
                return null
            }
            // The LinkedHashSet drops duplicates but keeps first-seen order, so a, b, a gives "a
            // b".
            val builder = LinkedHashSet<String?>()
            for (scope in scopes) {
                // Each entry's emptiness test is passed to cv.l0_2.c with this message before the
                // entry is added.
                cv.l0_2.c(!TextUtils.isEmpty(scope), "individual scopes cannot be null or empty")
                builder.add(scope)
            }
            return if (builder.isEmpty()) null else TextUtils.join(" ", builder)
        }

        @JvmStatic
        fun launchDeferred(
                scope: bu.d0_2,
                context: er.f_2,
                start: e0_2,
                block: p_2,
        ): k1_2 {
            val newContext = y_2.c(scope, context)
            // Same shape as asyncDeferred, but a lazy start selects r1_2 and the other case c2_2.
            val coroutine = if (start.isLazy) r1_2(newContext, block) else c2_2(newContext, true)
            start.invoke(block, coroutine, coroutine)
            return coroutine
        }

        @JvmStatic
        fun launchDeferredDefault(
                scope: bu.d0_2,
                context: er.f_2 = g_2.H,
                start: e0_2 = e0_2.DEFAULT,
                block: p_2,
        ): k1_2 {
            // Supplies the g_2.H and DEFAULT defaults that launchDeferred lacks.
            return launchDeferred(scope, context, start, block)
        }


        @JvmStatic
        fun runBlocking(context: er.f_2, block: p_2): Any? {
            val currentThread = Thread.currentThread()
            val interceptorKey = e_2.a_2.H
            // Whether context already holds an element under this key decides which event loop is
            // used.
            val noInterceptor = context.d(interceptorKey) == null
            var createNewContext: er.f_2
            val eventLoop: x0_2?

            if (noInterceptor) {
                // create or use private event loop if no dispatcher is specified
                eventLoop = f2_2.a()
                createNewContext = y_2.a(g_2.H, context.j0(eventLoop), true)
            } else {
                // This event loop may be null, which the safe calls below allow.
                eventLoop = f2_2.b.get()
                createNewContext = y_2.a(g_2.H, context, true)
            }

            // r0_2.a is added only when the combined context still has nothing under the key and
            // is not r0_2.a itself.
            if (createNewContext !== r0_2.a && createNewContext.d(interceptorKey) == null) {
                createNewContext = createNewContext.j0(r0_2.a)
            }

            val coroutine = bu.d_2<Any?>(createNewContext, currentThread, eventLoop)
            e0_2.DEFAULT.invoke(block, coroutine, coroutine)

            // W0 is paired with T0 in finally, so T0 runs even when the wait loop throws.
            eventLoop?.W0(false)
            try {
                run {
                    while (!Thread.interrupted()) {
                        // With no event loop, the wait is Long.MAX_VALUE, so the thread sleeps
                        // until it is unparked or interrupted.
                        val parkNanos = eventLoop?.Y0() ?: Long.MAX_VALUE
                        // Completion is checked before each park; leaving the run block still runs
                        // finally and the result extraction.
                        if (coroutine.C0()) return@run
                        // Passing coroutine as the blocker makes it show in thread dumps.
                        LockSupport.parkNanos(coroutine, parkNanos)
                    }
                    // Thread.interrupted cleared the flag, so this exception is the only record of
                    // the interrupt.
                    val interrupted = InterruptedException()
                    coroutine.z(interrupted)
                    throw interrupted
                }
            } finally {
                eventLoop?.T0(false)
            }

            return p1_2.a(coroutine.T()).let { state ->
                // Need to propagate original exception, do not wrap it
                if (state is bu.u_2) throw state.a

                // for normally completed scopes -- return the result
                state
            }

        }

        /**
         * Shorthand that passes g_2.H as the context.
         */
        @JvmStatic
        fun runBlockingEmpty(block: p_2): Any? = runBlocking(g_2.H, block)

        @JvmStatic
        fun withContext(
                context: er.f_2,
                block: p_2,
                continuation: er.d_2<Any?>,
        ): Any? {
            // y_2.b decides whether context is simply added on with j0 or merged through y_2.a
            // with false.
            val oldContext = continuation.context
            // compute new context
            val newContext = if (!y_2.b(context)) oldContext.j0(context) else y_2.a(oldContext, context, false)
            // always check for cancellation of new context
            g.c_2.j(newContext)
            // FAST PATH #1 -- new context is the same as the old one
            if (newContext === oldContext) {
                val coroutine = gu.u_2(newContext, continuation)
                return h_2.l(coroutine, coroutine, block)
            }
            // FAST PATH #2 -- same dispatcher
            val interceptorKey = e_2.a_2.H
            // A matching element under the interceptor key lets block run on the current thread.
            if (newContext.d(interceptorKey) == oldContext.d(interceptorKey)) {
                val coroutine = k2_2(newContext, continuation)

                // There are changes in the context, so this thread needs to be updated
                val oldValues = z_2.c(newContext, null)

                try {
                    return h_2.l(coroutine, coroutine, block)
                } finally {
                    // The values saved by z_2.c are restored even if block throws.
                    z_2.a(newContext, oldValues)
                }
            }
            // SLOW PATH -- use new dispatcher
            val coroutine = o0_2(newContext, continuation)
            hu.a_2.h(block, coroutine, coroutine, null)
            // Here block is started through hu.a_2.h, and the result comes from I0 on the o0_2
            // object, not from block directly.
            return coroutine.I0()
        }

        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean {
            // Identity is tested first, so two nulls or one object give true without calling
            // equals; a null first with a non-null second gives false.
            return if (first !== second) {
                if (first == null) false else first.equals(second)
            } else {
                true
            }
        }

        @JvmStatic
        fun toNativeBytes(value: Long): ByteArray {
            // 1L gives 01 followed by seven zero bytes on little-endian hosts, and seven zero
            // bytes then 01 on big-endian ones.
            return ByteBuffer
                    .allocate(8)
                    .order(ByteOrder.nativeOrder())
                    .putLong(value)
                    .array()
        }
    
        @JvmStatic
        fun hashCapacity(expectedSize: Int): Int {
            // Keeps expectedSize entries under a 0.75 load factor; e.g. 12 gives 12 / 0.75 + 1 =
            // 17. Values below 3 just add 1, and from 1073741824 upward the result is
            // Int.MAX_VALUE.
            return if (expectedSize < 3) expectedSize + 1 else if (expectedSize < 1073741824) (expectedSize.toFloat() / 0.75f + 1.0f).toInt() else Int.MAX_VALUE
        }

        @JvmStatic
        fun ot.j_2<*>.getValue(
                property: ur.j_2<*>,
        ) = a()

        /**
         * Starting at -1 also counts a transition at 0; the result equals length only when no span
         * of kind exists.
         */
        @JvmStatic
        fun Spanned.hasSpanOfType(kind: Class<*>) =
                this.nextSpanTransition(-1, this.length, kind) != this.length


        @JvmStatic
        val bs.d0_2<*>.isJavaField: Boolean
            get() = p() == null

        // Reads the value as unsigned: the upper 53 bits scaled by 2048 plus the low 11 bits.
        @JvmStatic
        fun Long.toUnitDouble() =
                (this ushr 11).toDouble() * 2048 + (this and 2047L)


    }
}
