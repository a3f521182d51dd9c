package review;

import android.app.PendingIntent;

/**
 * What the Play Store hands back for one in-app review flow: the intent that shows the review
 * dialog, and whether showing it would do nothing (quota used up).
 */
public abstract class ReviewInfoBase {
    public abstract PendingIntent getPendingIntent();

    public abstract boolean isNoOp();
}
