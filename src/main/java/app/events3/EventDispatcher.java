/*
 * Owns the in-memory event list, its storage and the remote config, and funnels work onto the
 * tracking thread. sendEvent, addEvents and dispatchEvents each wrap their work in a Task posted
 * through submitTask, and the task classes in this package read and replace the events, storage
 * and config fields. With TCF processing enabled it also turns the TCF keys in the default shared
 * preferences into a compact consent string. config must be set before applyConsentFromPrefs
 * reaches the vendor lookup.
 */
package app.events3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import util.FragmentScopeKt;
import ads.BuildInfo;
import app.push5.Task;
import cache.CacheStorage;
import consent2.ConsentManager;
import storage.EventStorage;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class EventDispatcher
{
	public final SessionType sessionType;

	public JSONArray events;

	public PrivacyType eventListener;

	public final PreferenceChangeListener prefsListener;

	public Thread dispatchThread;

	public final Context context;

	public final SharedPreferences prefs;

	public final String sessionKey;

	public final String appId;

	public String sessionId;

	public boolean enabled;

	public EventStorage storage;

	public RemoteConfig config;

	public final CacheStorage cacheStore;

	public final BackgroundHandler backgroundHandler;

	public ConsentManager consentManager;

	public boolean tcfProcessing;

	public int tcfErrorCode;

	public String tcfConsentString;

	public boolean dispatching;

	public boolean forceDispatchPending;

	public final Handler mainHandler;
	/** The consent update waiting for the preferences to settle, or null. */
	public app.tasks.TrackerTask pendingPreferenceTask;
	/** Set to let the next foreground pass without a config check. */
	public boolean skipNextConfigCheck;

	public EventDispatcher (Context paramContext, SessionType paramSessionType, String paramString1, String paramString2, String paramString3, PrivacyType paramPrivacyType) {
		this.enabled = true;
		this.events = new JSONArray ();
		this.prefsListener = new PreferenceChangeListener (this);
		this.tcfProcessing = false;
		// tcfErrorCode starts at 1. It becomes 2 when the policy version is not an int, and 3 when
		// a consent key holds a non-string value.
		this.tcfErrorCode = 1;
		this.tcfConsentString = null;
		this.dispatching = false;
		this.forceDispatchPending = false;
		this.dispatchThread = null;
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.sessionType = paramSessionType;
		this.context = paramContext;
		this.appId = paramString1;
		this.sessionKey = paramString2;
		this.sessionId = paramString3;
		this.eventListener = paramPrivacyType;
		this.cacheStore = new CacheStorage (paramSessionType);
		this.backgroundHandler = new BackgroundHandler (this);
		// The package name plus "_preferences" is the file the platform uses for default shared
		// preferences, which is where the TCF keys are read from.
		this.prefs = paramContext.getSharedPreferences (paramContext.getPackageName () + "_preferences", 0);
	}

	public static void setAutoProcessing (EventDispatcher paramEventDispatcher, boolean paramBoolean) {
		paramEventDispatcher.tcfProcessing = paramBoolean;

		if (paramBoolean) Logger2.debug ("Automatic processing of TCF data has been enabled.");

		if (paramEventDispatcher.tcfProcessing)
		{
			// The current preferences are applied before the listener is registered, so the
			// consent string is up to date without waiting for a change.
			paramEventDispatcher.applyConsentFromPrefs (paramEventDispatcher.prefs);
			paramEventDispatcher.prefs.registerOnSharedPreferenceChangeListener (paramEventDispatcher.prefsListener);
		}
		else
		{
			paramEventDispatcher.tcfConsentString = null;
			paramEventDispatcher.prefs.unregisterOnSharedPreferenceChangeListener (paramEventDispatcher.prefsListener);
		}

	}

	// sums 2^(offset + index) for every entry equal to 1
	public final double toBitmask (List<Integer> paramList, Integer paramInteger) {
		int d = 0;
		for (int i = 0; i < paramList.size (); i++) {
			// Example: [1,0,1] with offset 0 gives 1 + 4 = 5, and [1,1] with offset 10 gives 1024
			// + 2048 = 3072. The sum is kept in an int.
			if (paramList.get (i) == 1) d = (int) (d + Math.pow (2.0D, paramInteger.intValue () + i));
		}
		return d;
	}


	public final String readConsentString (SharedPreferences paramSharedPreferences, String paramString) {
		String str = "";
		try
		{
			// A value stored under this key with another type throws ClassCastException, and the
			// caller then gets "".
			str = paramSharedPreferences.getString (paramString, "");
		}
		catch (ClassCastException localClassCastException)
		{
			this.tcfErrorCode = 3;
			Logger2.warn ("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
		}
		return str;
	}

	public final List<Integer> parseDigits (String paramString) {
		ArrayList localArrayList = new ArrayList ();
		if (paramString == null) return localArrayList;
		// Each character is parsed on its own. A non-digit is skipped, so "1a0" yields [1, 0] and
		// every later digit moves one index down.
		for (int i = 0; i < paramString.length (); i++) {
			String str = String.valueOf (paramString.charAt (i));
			try
			{
				localArrayList.add (Integer.valueOf (str));
			}
			catch (Exception localException)
			{
				localException.printStackTrace ();
			}
		}
		return localArrayList;
	}

	public final void applyConsentFromPrefs (SharedPreferences prefs)
	{
		String str1 = prefs.getString ("IABTCF_TCString", "");
		if (0 == str1.length ()) return;

		Logger2.debug ("TCF2.0 consent data changed, updating IO TCF consent.");
		int i = 0;
		try
		{
			i = prefs.getInt ("IABTCF_PolicyVersion", 0);
		}
		catch (ClassCastException localClassCastException)
		{
			this.tcfErrorCode = 2;
			Logger2.warn ("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
			this.tcfConsentString = null;
			return;
		}

		// Policy versions below 2, including a missing key that reads as 0, clear the consent
		// string.
		if (i < 2) {
			Logger2.warn ("No valid TCF2.0 data found.");
			this.tcfConsentString = null;
			return;
		}

		if (((ArrayList<Integer>)this.config.getVendors()).size() == 0)
		{
			Logger2.warn ("No TCF vendors present to perform automatic processing.");
			return;
		}

		List<Integer> vendors = this.config.getVendors();
		String str4 = readConsentString (prefs, "IABTCF_VendorConsents");
		String str5 = readConsentString (prefs, "IABTCF_VendorLegitimateInterests");
		String str7 = readConsentString (prefs, "IABTCF_PurposeConsents");
		String str6 = readConsentString (prefs, "IABTCF_PurposeLegitimateInterests");
		String str3 = readConsentString (prefs, "IABTCF_SpecialFeaturesOptIns");

		if (((ArrayList<Integer>)vendors).size () != 0)
		{
			// one four-digit hex block per vendor: purposes in the low bits, special features from bit 10
			StringBuilder localStringBuilder = new StringBuilder ();
			localStringBuilder.append ("01");
			Iterator localIterator = ((ArrayList<Integer>)vendors).iterator();

			while (localIterator.hasNext ()) {
				Integer localInteger = (Integer)localIterator.next ();
				List localList1 = new ArrayList ();
				List localList2 = new ArrayList ();
				// Purposes count for a vendor only when that vendor's own consent or
				// legitimate-interest bit is set. Otherwise the list stays empty and contributes
				// 0.
				if (isBitSet (localInteger, str4))
					localList1 = parseDigits (str7);
				if (isBitSet (localInteger, str5))
					localList2 = parseDigits (str6);

				List localList3 = parseDigits (str3);
				ArrayList localArrayList = new ArrayList ();
				// The longer list sets the loop length, and valueAt returns 0 past the end of the
				// shorter one, so purposes are OR-ed index by index.
				int j = Math.max (localList1.size (), localList2.size ());
				for (int k = 0; k < j; k++)
				{
					int m = valueAt (localList1, Integer.valueOf (k));
					int n = valueAt (localList2, Integer.valueOf (k));
					localArrayList.add (Integer.valueOf ((m == 1) || (n == 1) ? 1 : 0));
				}
				// Example: for vendor 5 with VendorConsents "00001", PurposeConsents "1011" and
				// special features "1", the purposes give 1 + 4 + 8 = 13 and the features add
				// 1024. The total 1037 is appended as "040D" and later lowercased, giving
				// "01040d".
				long l = (long) toBitmask (localArrayList, Integer.valueOf (0)) + (long) toBitmask (localList3, Integer.valueOf (10));
				localStringBuilder.append (String.format ("%04X", Long.valueOf (l)));
			}

			String str2 = localStringBuilder.toString ().toLowerCase (Locale.ROOT);
			Logger2.info ("Automatic consent generation: TCString: " + str1 + " => IO TCF consent: " + str2);
			this.tcfConsentString = str2;
		}
	}

	public final boolean isBitSet (int paramInt, String paramString) {
		// Vendor ids are 1-based positions in the consent string. Id 0, a negative id, a null
		// string or a position past the end all count as not set.
		int i = paramInt - 1;
		if (i < 0) return false;
		if (paramString == null) return false;
		if (i >= paramString.length()) return false;

		return String.valueOf (paramString.charAt (i)).equals ("1");
	}

	public final void sendEvent (Event paramEvent) {
		EventLogTask localSendEventTask = new EventLogTask (this, paramEvent, false);
		submitTask (localSendEventTask);
	}

	public final void addEvents (final JSONArray newEvents) {
		addEventsWithFlush (newEvents, false);
	}

	/**
	 * The merge and the storage write run as one task on the tracking thread, so the stored copy
	 * reflects the merged list before any flush dispatch is queued after it.
	 */
	public final void addEventsWithFlush (final JSONArray newEvents, final boolean flush) {
		submitTask (new Task (1)
				{
					@Override
					public final void run()
					{
						if (newEvents.length () > 0)
						{
							EventDispatcher.this.events.length ();
							int level = BuildInfo.logLevel;
							newEvents.length ();
							EventDispatcher.this.events = FragmentScopeKt.merge (newEvents, EventDispatcher.this.events);
							EventDispatcher.this.events.length ();
							EventDispatcher.this.events.toString ();
						}

						if (EventDispatcher.this.storage != null)
						{
							EventDispatcher.this.storage.writeEvents (EventDispatcher.this.events, EventDispatcher.this.config);
							if (EventDispatcher.this.storage.hasStalledEvents ())
							{
								// The stalled file is removed only after the current list has been
								// written.
								EventDispatcher.this.storage.deleteStalledEvents ();
							}
						}

						EventDispatcher.this.dispatchThread = null;

						if (flush) {
							EventDispatcher.this.submitTask (new EventDispatchTask (EventDispatcher.this, true, false));
						}
					}

				});
	}

	public final synchronized void submitTask (Task task) {
		IolSession.getTrackingThread ().post (task);
	}

	public final void dispatchEvents (boolean paramBoolean) {
		EventDispatchTask localEventDispatchTask = new EventDispatchTask (this, paramBoolean, true);
		submitTask (localEventDispatchTask);
	}

	/**
	 * Returns 0 for any index outside the list, so missing positions read as unset bits.
	 */
	public final int valueAt (List<Integer> paramList, Integer paramInteger) {
		if ((paramInteger.intValue () < paramList.size ()) && (paramInteger.intValue () >= 0)) {
			return paramList.get (paramInteger.intValue ()).intValue ();
		}
		return 0;
	}

 	/**
 	 * The completion work is posted as a task rather than run directly, so it follows tasks
 	 * already queued on the tracking thread.
 	 */
 	public final void onSendComplete () {
		submitTask( new Task (1)
		{
			@Override
			public final void run()
			{
				if (EventDispatcher.this.storage != null)
				{
					// Writing an empty array clears the persisted events once a send has
					// completed.
					EventDispatcher.this.storage.writeEvents (new JSONArray(), EventDispatcher.this.config);
					EventDispatcher.this.storage.deleteStalledEvents ();
				}

				// A force dispatch requested while a send was running is replayed here with force
				// set, and the flag is cleared first so the replay is not repeated.
				if (EventDispatcher.this.forceDispatchPending)
				{
					EventDispatcher.this.forceDispatchPending = false;
					Logger2.debug ("Sending events again, because there was a force dispatch during the last dispatch.");
					EventDispatcher.this.dispatchEvents (true);
				}

				EventDispatcher.this.dispatchThread = null;
			}

		});

	}
}
