/*
 * Forwards pause, resume and destroy lifecycle calls to a wrapped mediation adapter. Every adapter
 * failure is turned into zzfci and logged instead of propagating. A null wrapper is not covered by
 * this, because requireNonNull throws NullPointerException before the inner try.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfci;

import wrapping.ObjectWrapper;

import java.util.Objects;

public final class MediationLifecycle implements LifecycleListener {
    public final MediationAdapterWrapper mediation;

    public MediationLifecycle(MediationAdapterWrapper mediation) {
        this.mediation = mediation;
    }

    @Override
    public final void pauseAdapter(Context context) {
        try {
            MediationAdapterWrapper wrapper = this.mediation;
            Objects.requireNonNull(wrapper);
            try {
                wrapper.adapter.pause();
            } catch (Throwable th) {
                // Wrapping any throwable in zzfci lets the outer catch log it under one message,
                // so pause never throws an adapter error to its caller.
                throw new zzfci(th);
            }
        } catch (zzfci e) {
            DebugLogger.error("Cannot invoke onPause for the mediation adapter.", e);
        }
    }

    @Override
    public final void destroyAdapter(Context context) {
        try {
            MediationAdapterWrapper wrapper = this.mediation;
            Objects.requireNonNull(wrapper);
            try {
                wrapper.adapter.destroy();
            } catch (Throwable th) {
                throw new zzfci(th);
            }
        } catch (zzfci e) {
            DebugLogger.error("Cannot invoke onDestroy for the mediation adapter.", e);
        }
    }

    @Override
    public final void resumeAdapter(Context context) {
        try {
            MediationAdapterWrapper wrapper = this.mediation;
            Objects.requireNonNull(wrapper);
            try {
                // When resume fails, setContext is skipped, because the zzfci jumps straight to
                // the outer catch.
                wrapper.adapter.resume();
            } catch (Throwable th) {
                throw new zzfci(th);
            }
            // A null context skips the setContext call, and the resume itself still counts as
            // done.
            if (context == null) {
                return;
            }
            MediationAdapterWrapper wrapper2 = this.mediation;
            Objects.requireNonNull(wrapper2);
            try {
                // The context reaches the adapter wrapped in an ObjectWrapper rather than
                // directly.
                wrapper2.adapter.setContext(new ObjectWrapper<>(context));
            } catch (Throwable th) {
                throw new zzfci(th);
            }
        } catch (zzfci e) {
            DebugLogger.error("Cannot invoke onResume for the mediation adapter.", e);
        }
    }
}
