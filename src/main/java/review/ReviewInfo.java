/*
 * Immutable value pairing a review PendingIntent with a no-op flag, with value-based equality,
 * hashing and text form.
 */
package review;

import android.app.PendingIntent;

import java.util.Objects;

public final class ReviewInfo extends ReviewInfoBase {
    public final PendingIntent pendingIntent;
    public final boolean noOp;

    /**
     * A null pendingIntent throws a NullPointerException with the message "Null pendingIntent", so
     * the other methods can dereference it.
     */
    public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
        Objects.requireNonNull(pendingIntent, "Null pendingIntent");
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    @Override
    public final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public final boolean isNoOp() {
        return this.noOp;
    }

    @Override
    public final String toString() {
        PendingIntent pendingIntent = this.pendingIntent;
        String str = this.noOp ? "true" : "false";
        StringBuilder sb = new StringBuilder();
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(pendingIntent.toString());
        sb.append(", isNoOp=");
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any ReviewInfoBase and compares through its getters, so another subclass with
        // the same intent and flag counts as equal.
        if (obj != this) {
            if ((obj instanceof ReviewInfoBase) && this.pendingIntent.equals(((ReviewInfoBase) obj).getPendingIntent())) {
                if (this.noOp == ((ReviewInfoBase) obj).isNoOp()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent hash with the 1000003 multiplier; 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (this.noOp ? 1231 : 1237);
    }
}
