/*
 * Receives a result tagged with an integer and may throw zzgt.
 */
package ads;

import com.google.android.gms.internal.ads.zzgt;

public interface ResultSink {
    void accept(int i, Object obj) throws zzgt;
}
