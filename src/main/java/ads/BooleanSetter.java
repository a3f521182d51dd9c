/*
 * Holds a fixed boolean and, when run, passes it to the target's setEnabled.
 */
package ads;

public final class BooleanSetter implements Action {
    public final boolean value;

    public BooleanSetter(boolean z) {
        this.value = z;
    }

    @Override
    public final void run(Object obj) {
        ((ToggleTarget) obj).setEnabled(this.value);
    }
}
