/*
 * Static logging for the package, silent unless IolSession.debugMode is set. Debug and verbose
 * output goes only to Logcat. Error, info and warn output also goes to addToLog, which appends a
 * timestamped line to logLines and posts a "log_update" intent carrying it to receivers held in
 * BroadcastRegistry. appContext must be set before the first such line if no registry instance
 * exists yet.
 */
package app.events3;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import broadcast.BroadcastRegistry;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public final class Logger2 {
	/**
	 * Holds every line passed to addToLog, each ending in a newline and a space.
	 */
	public static ArrayList logLines = new ArrayList<>();
	/**
	 * Permission warnings already issued, so each is logged at most once per process.
	 */
	public static HashSet warnedPermissions = new HashSet<>();

	public static void debugTagged(String tag, String msg) {
		if (IolSession.debugMode) {
			Log.d(tag, msg);
		}
	}
	
	public static void debug(String msg) {
		// Debug output never reaches addToLog, only Logcat.
		debugTagged("INFOnline", msg);
	}

	public static void error(String msg) {
		errorTagged("INFOnline", msg);
	}

	public static void errorTagged(String tag, String msg) {
		if (IolSession.debugMode) {
			Log.e(tag, msg);
			addToLog(msg);
		}
	}

	public static void info(String msg) {
		infoTagged("INFOnline", msg);
	}

	public static void infoTagged(String tag, String msg) {
		if (IolSession.debugMode) {
			Log.i(tag, msg);
			addToLog(msg);
		}
	}

	public static void logVerbose(String msg) {
		verbose(msg);
	}

	public static void logEvent(SessionType iOLEnvironment, Event2 event) {
		info(String.format("<%s> Event logged: %s", iOLEnvironment.state, event));
	}

	public static void logReceiverState(ReceiverRegistrar broadcastReceiver, boolean registered) {
		if (registered) {
			String.format("BroadcastReceiver (%s) has been registered.", broadcastReceiver.getClass().getSimpleName());
		} else {
			String.format("BroadcastReceiver (%s) has been unregistered.", broadcastReceiver.getClass().getSimpleName());
		}
	}

	public static void verbose(String tag) {
		if (IolSession.debugMode) {
			Log.v("INFOnline", tag);
		}
	}

	public static void warn(String msg) {
		if (IolSession.debugMode) {
			Log.w("INFOnline", msg);
			addToLog(msg);
		}
	}

	public static void addToLog(String msg) {
		String dateTime = DateUtils.formatDate(new Date());
		// Falls back to epoch milliseconds when formatDate gives an empty result.
		if (TextUtils.isEmpty(dateTime)) {
			dateTime = new StringBuilder("FallbackMillis: ").append(System.currentTimeMillis()).toString();
		}
		logLines.add(dateTime + " " + msg + "\n ");
		Intent intent = new Intent("log_update");
		intent.putExtra("message", dateTime + " " + msg);
		Context context = appContext;
		BroadcastRegistry registry;
		// The registry singleton is created lazily, under its lock, from appContext's application
		// context.
		synchronized (BroadcastRegistry.lock) {
			if (BroadcastRegistry.instance == null) {
				BroadcastRegistry.instance = new BroadcastRegistry(context.getApplicationContext());
			}
			registry = BroadcastRegistry.instance;
		}
		// Matching runs under the receivers lock; delivery itself is posted to the main looper and
		// so happens asynchronously.
		synchronized (registry.receivers) {
			intent.getAction();
			String resolvedTypeIfNeeded = intent.resolveTypeIfNeeded(registry.context.getContentResolver());
			intent.getData();
			String scheme = intent.getScheme();
			intent.getCategories();

			// Bit 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION, which turns on the resolution trace.
			boolean debug = (intent.getFlags() & 8) != 0;
			if (debug) {
				Log.v("LocalBroadcastManager", "Resolving type " + resolvedTypeIfNeeded + " scheme " + scheme + " of intent " + intent);
			}
			// Only receivers registered for the "log_update" action are tried; if none are
			// registered, nothing is delivered.
			ArrayList actionReceivers = registry.actions.get(intent.getAction());
			if (actionReceivers != null) {
				if (debug) {
					Log.v("LocalBroadcastManager", "Action list: " + actionReceivers);
				}
				for (Object entry : actionReceivers) {
					BroadcastRegistry.ReceiverEntry receiver = (BroadcastRegistry.ReceiverEntry) entry;
					if (debug) {
						Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);
					}
					// Matching receivers get the line on the main thread, as local broadcasts are delivered.
					if (receiver.filter.match(intent.getAction(), resolvedTypeIfNeeded, scheme, intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
						new Handler(Looper.getMainLooper()).post(() -> receiver.receiver.onReceive(registry.context, intent));
					}
				}
			}
		}
	}
	
	public static void warnNetworkPermission(String purpose) {
		String format = String.format("Permission '%s' is needed to %s", "android.permission.ACCESS_NETWORK_STATE", purpose);
		// The full formatted message is the key, so each distinct purpose gets its own warning.
		if (!warnedPermissions.contains(format)) {
			warnedPermissions.add(format);
			warn(format);
		}
	}
	
	/**
	 * Context from which addToLog creates the broadcast registry.
	 */
	public static Context appContext;
}
