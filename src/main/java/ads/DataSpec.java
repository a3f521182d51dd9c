/*
 * Describes a range of data at a URI by stream position, position and length, with the arguments
 * validated on construction.
 */
package ads;

import android.net.Uri;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

public final class DataSpec {
    public final long length;
    public final long position;
    public final long streamPosition;
    public final Uri uri;

    public DataSpec(Uri uri, long j, long j2, long j3) {
        boolean z = true;
        Assertions.checkArgument(j >= 0);
        Assertions.checkArgument(j2 >= 0);
        // Length must be positive or exactly -1; for example 0 or -5 fail checkArgument, while -1
        // passes.
        if (j3 <= 0 && j3 != -1) {
            z = false;
        }
        Assertions.checkArgument(z);
        this.uri = uri;
        this.streamPosition = j;
        this.position = j2;
        this.length = j3;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.uri);
        // Arrays.toString of null yields "null", so this field and the trailing "null, 0" are
        // always printed as constants.
        String arrays = Arrays.toString((byte[]) null);
        long j = this.streamPosition;
        long j2 = this.position;
        long j3 = this.length;
        return "DataSpec[" + valueOf + ", " + arrays + ", " + j + ", " + j2 + ", " + j3 + ", null, 0]";
    }
}
