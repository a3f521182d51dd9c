/*
 * Dialog click handler that restarts the app. It relaunches the package's launch activity in a
 * fresh task, finishes MainActivity and then ends the process with status 0, so the relaunched
 * activity runs in a new process.
 */
package app.screenstate;

import android.content.DialogInterface;
import android.content.Intent;

import de.fenvatec.oneapp.MainActivity;

public final class RestartAppListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RestartAppListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launchIntent != null) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            launchIntent.setFlags(268468224);
        }
        activity.startActivity(launchIntent);
        activity.finish();
        Runtime.getRuntime().exit(0);
    }
}
