/*
 * Pairs a review manager with a Handler on the main looper, created with the holder, so work
 * posted through it runs on the main thread.
 */
package review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import com.google.android.play.core.review.ReviewManager;

@SuppressLint("RestrictedApi")
public final class ReviewManagerHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ReviewManager manager;

    public ReviewManagerHolder(ReviewManager reviewManager) {
        this.manager = reviewManager;
    }
}
