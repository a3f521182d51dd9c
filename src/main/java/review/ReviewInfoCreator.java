/*
 * Rebuilds ReviewInfo objects from a parcel.
 */
package review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the intent first, then an int where any nonzero value means noOp is true, so the
        // parcel must hold them in that order.
        return new ReviewInfo((PendingIntent) parcel.readParcelable(ReviewInfoBase.class.getClassLoader()), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReviewInfoBase[size];
    }
}
