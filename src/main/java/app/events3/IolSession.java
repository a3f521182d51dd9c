/*
 * Holds the process-wide tracking state and the per-type entry point that starts a session and
 * logs events. The static lifecycle callbacks count started activities, ignoring restarts caused
 * by orientation or navigation changes. When the count goes from 0 to 1 or from 1 to 0, they
 * submit foreground or background tasks to each initialized dispatcher and post listener
 * notifiers. Notifiers run through postTask on one shared TrackingThread, which init starts on
 * first use.
 */
package app.events3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.push5.Task;
import collection.ListenerArray;
import util.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IolSession {
    // Code: main api entry points
    // Configuration changes across which a recreated activity is not counted as a new start or stop
    public static final int[] configChangeFlags = new int[]{ActivityInfo.CONFIG_NAVIGATION, ActivityInfo.CONFIG_ORIENTATION};
    /**
     * Holds activities recreated after a listed configuration change. onActivityStarted removes
     * each entry again, so that restart is not counted.
     */
    public static List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());
    /**
     * Counts started activities, leaving out config-change restarts. Foreground begins when it
     * goes from 0 to 1 and background when it goes from 1 to 0.
     */
    public static int startedActivities = 0;
    public static boolean debugMode = false;
    /**
     * Cleared by the first counted start, so the Start event is queued once per process.
     */
    public static boolean firstStart = true;
    /**
     * Set by the first init from its context and then shared by all sessions and notifiers.
     */
    public static Application application;
    public static final ListenerArray listeners = new ListenerArray(4);
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // A saved bundle means the activity is being recreated. If the saved flags include a
            // listed change, the activity is marked so its next start is not counted.
            if (bundle != null) {
                int prevFlags = bundle.getInt("flag_configuration_changes", 0);
                if (hasListedChange(prevFlags)) {
                    activities.add(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: rotating the only activity stops it with an orientation change pending, so
            // the count stays 1. The activity is then recreated and marked, and its start only
            // unmarks it, so neither transition fires.
            if (!activities.contains(activity)) {
                if (firstStart) {
                    firstStart = false;
                    // Only sessions already initialized get a Start event. A session initialized
                    // after this first start does not receive one.
                    List<SessionType> activeTypes = getActiveTypes();
                    for (SessionType sessionType : activeTypes) {
                        IolSession session = getSessionFor(sessionType);
                        session.session.submitTask(new app.events3.StartEventTask(session.session));
                    }
                }
                // Checked before the increment, so only the transition from zero enters the
                // foreground.
                if (startedActivities == 0) {
                    for (SessionType sessionType : getActiveTypes()) {
                        IolSession session = getSessionFor(sessionType);
                        session.session.submitTask(new ForegroundTask(session.session));
                    }
                    postTask(new ForegroundNotifier());
                }
                startedActivities++;
            } else {
                activities.remove(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Uses the same listed changes as onActivitySaveInstanceState, which keeps stops and
            // starts balanced across a rotation.
            if (!hasListedChange(activity.getChangingConfigurations())) {
                startedActivities--;
                if (startedActivities == 0) {
                    for (SessionType sessionType : getActiveTypes()) {
                        IolSession session = getSessionFor(sessionType);
                        session.session.submitTask(new app.events3.PauseTask(session.session));
                        // The background event is logged with flush true, which EventTask passes
                        // to dispatchEvents.
                        session.session.submitTask(new EventLogTask(session.session,
                                new ApplicationEvent(
                                        ApplicationEvent.ApplicationState.EnterBackground),
                                true));
                    }
                    postTask(new BackgroundNotifier());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            if (hasListedChange(activity.getChangingConfigurations())) {
                // Stores the raw changing-configuration bits so onActivityCreated can test them
                // after recreation.
                bundle.putInt("flag_configuration_changes", activity.getChangingConfigurations());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public EventDispatcher session;

    /**
     * Returns SZM before OEWA, each only if its singleton already holds a dispatcher. Before any
     * init the list is empty.
     */
    public static List<SessionType> getActiveTypes() {
        List<app.events3.SessionType> types = new ArrayList<app.events3.SessionType>();
        if (SzmSession.getInstance().session != null) {
            types.add(app.events3.SessionType.SZM);
        }
        if (OewaSession.getInstance().session != null) {
            types.add(app.events3.SessionType.OEWA);
        }
        return types;
    }

    public static IolSession getSessionFor(SessionType sessionType) {
        // Any type other than OEWA maps to the SZM singleton.
        if (sessionType == SessionType.OEWA) {
            return OewaSession.getInstance();
        }
        return SzmSession.getInstance();
    }

    public static TrackingThread trackingThread;
    /**
     * Created lazily and never replaced, so every caller shares one thread.
     */
    public static TrackingThread getTrackingThread() {
        if (trackingThread == null) {
            trackingThread = new TrackingThread();
        }
        return trackingThread;
    }

    public static final class TrackingThread extends HandlerThread {

        public Handler handler;

        public TrackingThread() {
            super("TrackingThread");
        }

        @Override
        public final String toString() {
            return super.toString() + "_STATE[" + getState() + "]";
        }

        /**
         * Until start has set the handler, the handler is built on the calling thread's looper, so
         * tasks posted that early run on that thread.
         */
        public final synchronized void post(Task task) {
            if (handler == null) {
                handler = new Handler(Looper.myLooper());
            }
            handler.post(task);
        }

        @Override
        public final void start() {
            try {
                super.start();
                // getLooper blocks until the started thread has prepared its looper, so the
                // handler is bound to the tracking thread.
                handler = new Handler(getLooper());
            } catch (java.lang.IllegalThreadStateException e) {
                Logger2.error("Please report the following stacktrace to INFOnline.\n");
                Logger2.error(toString() + " TrackingThread has already been started. This is not intended use and should not happen.\n");
                Logger2.error("INFOnline library version 2.3.1(646)\n");
            } catch (Exception e) {
                if (debugMode) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Synchronized on the subclass singleton, so two concurrent inits of one session type cannot
     * both create a dispatcher.
     */
    public synchronized final void init(Context context, SessionType sessionType, String offerIdentifier, final PrivacyType eventListener) {
        if(application == null) {
            if(context == null) {
                throw new IllegalArgumentException("The context must not be null when initializing IOLSession. Either Provide the ApplicationContext or call IOLSession.init(Context) first.");
            } else {
                // The cast requires an Application context; any other Context type throws
                // ClassCastException.
                application = (Application) context;
            }
        }

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        Logger2.appContext = application;

        String offerId = ArgumentSanitizer.sanitizeArgument(offerIdentifier, "offerIdentifier", 1);
        String hybridId = ArgumentSanitizer.sanitizeArgument(null, "hybridIdentifier", 1);
        String customerId = ArgumentSanitizer.sanitizeArgument(null, "customerData", 1);

        // Check if session is already started
        if (session == null) {
            session = new EventDispatcher(application, sessionType, offerId, hybridId, customerId, eventListener);
            Logger2.debug(String.format("IOLSession with IOLSessionType %s initialized", new Object[]{sessionType}));
            Logger2.info("INFOnline library version: 2.3.1(646)");
            Logger2.info("INFOnline build type: release");
        } else {
            // On a repeated init, the customer value and privacy setting are updated before the
            // identifier check, so they change even when the call then throws.
            synchronized (session) {
                session.sessionId = customerId;
            }
            synchronized (session) {
                session.eventListener = eventListener;
            }
            if (!TextUtils.equals(offerId, session.appId) || !TextUtils.equals(hybridId, session.sessionKey)) {
                throw new IllegalArgumentException("offerIdentifier or hybridIdentifier must not change");
            }
        }

        SdkDefaults.deviceIdsEnabled = false;
        debugMode = false;

        // start event queue if it has not been started yet
        Thread thread = IolSession.getTrackingThread();
        // Only a thread in the NEW state is started; a terminated thread is left as it is.
        if (!thread.isAlive() && thread.getState() == Thread.State.NEW) {
            IolSession.getTrackingThread().start();
        }
        // Submitted on every init; StartSessionTask re-enables a dispatcher that was disabled.
        session.submitTask(new StartSessionTask(session));
        // notify all listeners the session has been initialized
        postTask(new InitNotifier());
    }

    public final boolean isActive() {
        return session != null && session.enabled;
    }

    public abstract SessionType getSessionType();

    public final String getOfferIdentifier() {
        if (isActive()) {
            return session.appId;
        } else {
            Logger2.warn(String.format("<%s> Can't get offerIdentifier because IOLSession has not been initialised or has been terminated.", new Object[]{getSessionType().state}));
            return "";
        }
    }

    public final void logEvent(Event event) {
        if (isActive()) {
            // Events go straight to the dispatcher; an inactive session only logs them and drops
            // them.
            session.sendEvent(event);
        } else {
            Logger2.info(String.format("<%s> Can't log event \"%s.%s\" because IOLSession has not been initialised or has been terminated.", new Object[]{getSessionType().state, event.type, event.state}));
        }
    }

    public abstract void startSession(Context context, String offerIdentifier, PrivacyType eventListener);

    public static boolean isDebug() {
        return debugMode;
    }

    /**
     * Bitmask test: orientation combined with other bits returns true, while a change containing
     * neither listed flag returns false.
     */
    private static boolean hasListedChange(int changes) {
        for (int flag : configChangeFlags) {
            if ((changes & flag) != 0) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void postTask(Task task) {
        // Lazy creation of the tracking thread happens under this class-level lock.
        getTrackingThread().post(task);
    }
}
