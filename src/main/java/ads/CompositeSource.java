/*
 * Presents several media inputs as one by fanning each lifecycle call out to every child in array
 * order. createPeriod builds one child period per input and bundles them in a CompositePeriod.
 * releasePeriod later unpacks that bundle by the same index. prepare stores the listener and gives
 * each child a ChildSourceListener carrying its index. maybeThrowError reports a stored error
 * before asking the children.
 */
package ads;

import com.google.android.gms.internal.ads.zzaxe;

import listeners.ChildSourceListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class CompositeSource implements MediaInput {
    public BufferPool bufferPool;
    public final MediaInput[] children;
    public final ArrayList childList;
    public InputListener listener;
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public int currentIndex = -1;
    public zzaxe pendingError = null;

    public CompositeSource(MediaInput... inputs) {
        this.children = inputs;
        // The list is a separate ArrayList copy of the varargs array, so changes to it leave
        // children untouched.
        this.childList = new ArrayList(Arrays.asList(inputs));
    }

    @Override
    public final void releasePeriod(InputPeriod period) {
        CompositePeriod compositePeriod = (CompositePeriod) period;
        int i = 0;
        while (true) {
            MediaInput[] inputs = this.children;
            if (i >= inputs.length) {
                return;
            }
            // Relies on the period having been made by createPeriod, so periods[i] belongs to
            // children[i]; a period from another source fails the cast or mismatches.
            inputs[i].releasePeriod(compositePeriod.periods[i]);
            i++;
        }
    }

    @Override
    public final InputPeriod createPeriod(int i, BufferAllocator allocator) {
        int length = this.children.length;
        InputPeriod[] periods = new InputPeriod[length];
        for (int i2 = 0; i2 < length; i2++) {
            // Every child receives the same period index and allocator.
            periods[i2] = this.children[i2].createPeriod(i, allocator);
        }
        return new CompositePeriod(periods);
    }

    @Override
    public final void releaseInput() {
        for (MediaInput child : this.children) {
            child.releaseInput();
        }
    }

    @Override
    public final void maybeThrowError() {
        try {
            // A stored pendingError is thrown first, and the children are not checked in that
            // case.
            zzaxe error = this.pendingError;
            if (error == null) {
                for (MediaInput child : this.children) {
                    child.maybeThrowError();
                }
                return;
            }
            throw error;
        } catch (Throwable thrown) {
            // Any throwable, including a checked one, is rethrown unchanged through sneakyThrow
            // even though the method declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void prepare(PlaybackHost host, InputListener inputListener) {
        this.listener = inputListener;
        int i = 0;
        while (true) {
            MediaInput[] inputs = this.children;
            if (i >= inputs.length) {
                return;
            }
            // The index lets the per-child listener tell which input reported back to this
            // composite.
            inputs[i].prepare(host, new ChildSourceListener(this, i));
            i++;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
