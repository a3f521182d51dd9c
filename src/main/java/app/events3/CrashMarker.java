/*
 * Detects an unclean shutdown through infonline/infonline.lock in the files directory. The file is
 * created on foreground and deleted on background. If foreground finds it already there, a Crashed
 * application event goes to each session that is dispatching.
 */
package app.events3;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class CrashMarker implements SessionListener {
    /**
     * Cached after the first call, so the first context given fixes the path.
     */
    public static File lockFile;

    public static File getLockFile(Context context) {
        if (lockFile == null) {
            File file = new File(context.getFilesDir(), "infonline");
            if (!file.exists()) {
                file.mkdirs();
            }
            lockFile = new File(file, "infonline.lock");
        }
        return lockFile;
    }

    public CrashMarker() {
    }

    @Override
    public final void onInit(Context context) {
    }

    @Override
    public final void onBackground(Context context) {
        File lockFile = getLockFile(context);
        if (lockFile.exists()) {
            lockFile.delete();
        }
    }

    // A lock file left from the previous run means the app did not shut down cleanly
    @Override
    public final void onForeground(Context context) {
        File lockFile = getLockFile(context);
        if (lockFile.exists()) {
            ApplicationEvent applicationEvent = new ApplicationEvent(ApplicationEvent.ApplicationState.Crashed);
            boolean debug = IolSession.debugMode;
            // Only SZM and OEWA sessions that exist and have dispatching set get the event, once
            // each.
            ArrayList arrayList = new ArrayList();
            if (SzmSession.getInstance().session != null && SzmSession.getInstance().session.dispatching) {
                arrayList.add(SessionType.SZM);
            }
            if (OewaSession.getInstance().session != null && OewaSession.getInstance().session.dispatching) {
                arrayList.add(SessionType.OEWA);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                IolSession.getSessionFor((SessionType) it.next()).logEvent(applicationEvent);
            }
            // The lock file is left in place here; the next onBackground removes it.
            return;
        }
        try {
            lockFile.createNewFile();
        } catch (IOException e) {
            Logger2.warn(e + " when creating crash log file:" + e.getMessage());
        } catch (Exception e2) {
            Logger2.warn(e2 + " when creating crash log file:" + e2.getMessage());
        }
    }
}
