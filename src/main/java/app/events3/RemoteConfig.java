/*
 * Parses the JSON configuration into typed fields with defaults, and manages its on-disk copy.
 * saveCached writes the raw JSON through CrcFiles under a per-session file name, and loadCached
 * reads and verifies that file. load falls back to the bundled raw resource through loadDefault
 * when the cached copy is unusable. SZM sessions additionally require a tcf block, whose vendor
 * list and automaticProcess flag feed consent processing in EventDispatcher.
 */
package app.events3;

import android.content.Context;

import ads.BuildInfo;
import app.layout.AppUtilsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class RemoteConfig {
	/**
	 * Maps hashing modes to integers 0 to 2. The config itself keeps the raw int from JSON in
	 * hashing, not a HashingMode value.
	 */
	public static enum HashingMode {
		MD5(0),
		MD5_SHA256(1),	
		SHA256(2);
		
		public int value;
		
		private HashingMode(int value) { this.value = value; }
		
		public int getValue() { return this.value; }
	}

	public final boolean offlineMode;
	public final int hashing;
	public final Long configTtl;
	public final int maxBulkEvents;
	public final int cacheTtl;
	public final JSONObject activeEvents;
	public final String configVersion;
	public final JSONObject json;
	public final JSONObject tcfConfig;

	public RemoteConfig(JSONObject paramJSONObject, SessionType paramSessionType) throws JSONException {
		this.json = paramJSONObject;
		String str1 = SdkDefaults.platformName;
		boolean bool = paramSessionType == SessionType.SZM;

		String formatVersion = paramJSONObject.optString("formatVersion", "1.0.0");
		// The TTL lives at the top level of the JSON, while every other setting comes from the
		// nested "configuration" object.
		this.configTtl = Long.valueOf(paramJSONObject.optLong("configTtl", 86400L));
		Logger2.debug(paramJSONObject.toString());
		// getJSONObject throws JSONException when "configuration" is absent, so a config without
		// it is never built.
		JSONObject localJSONObject = paramJSONObject.getJSONObject("configuration");

		String str2 = localJSONObject.optString("configVersion", "1.0");
		String str3 = localJSONObject.optString("privacySetting", str1);
		int i = localJSONObject.optInt("hashing", 0);
		int j = localJSONObject.optInt("cache", 86400);
		int k = localJSONObject.optInt("maxBulkEvents", 50);
		JSONObject localJSONObject1 = localJSONObject.optJSONObject("activeEvents");
		if (localJSONObject1 == null) localJSONObject1 = new JSONObject();
		JSONObject tcfConfig = null;

		if (paramSessionType == SessionType.SZM) {
			tcfConfig = localJSONObject.getJSONObject("tcf");
			// An SZM config without tcf.vendors is rejected here, which lets getVendors and
			// consent processing assume the block exists for SZM sessions.
			if (!tcfConfig.has("vendors")) throw new JSONException("TCF vendors are missing in SZM configuration");
		}

		// offlineMode defaults to true for SZM sessions and to false for every other type when the
		// key is missing.
		boolean bool1 = localJSONObject.optBoolean("offlineMode", bool);
		
		this.configVersion = str2;
		this.cacheTtl = j;
		this.maxBulkEvents = k;
		this.hashing = i;
		this.activeEvents = localJSONObject1;
		this.offlineMode = bool1;
		this.tcfConfig = tcfConfig;
	}

	public static RemoteConfig fromStream (InputStream stream, SessionType type) throws JSONException {
		// The "\A" delimiter makes the scanner return the whole stream as one token. An empty
		// stream makes next() throw.
		String str = new Scanner (stream).useDelimiter ("\\A").next();
		JSONObject configObj = (JSONObject) new JSONTokener(str).nextValue();

		try{ stream.close(); }
		catch (Exception e) { e.toString(); }

		return new RemoteConfig (configObj, type);
	}
	
	public static void deleteCached (Context ctx, SessionType type) {
		File f = new File(ctx.getFilesDir(), "infonline");
		if (f.exists()) {
			CrcFiles.delete(new File(f, AppUtilsKt.prefixFor(type) + "config.dat"));
		}
	}

	public static RemoteConfig loadCached (Context ctx, SessionType type) throws FileNotFoundException {
		RemoteConfig localRemoteConfig = null;
		File localFile2 = new File(ctx.getFilesDir(), "infonline");
		
		FileInputStream localFileInputStream = null;
		try {
			File localFile1 = new File(localFile2, AppUtilsKt.prefixFor(type) + "config.dat");
			localFileInputStream = new FileInputStream(localFile1);

			String str = new Scanner (localFileInputStream).useDelimiter("\\A").next();
			// The JSON is parsed before the CRC check. A parse failure is caught by the general
			// handler below and treated like any other unreadable cache.
			JSONObject localJSONObject = (JSONObject) new JSONTokener(str).nextValue();
			
			if ((str.length() > 0)) {
				// CrcFiles.verify receives the text that was read, so a file changed outside
				// saveCached is rejected rather than parsed into a config.
				if (CrcFiles.verify(localFile1, str)) {
					try {
						RemoteConfig localRemoteConfig2 = new RemoteConfig(localJSONObject, type);
						localRemoteConfig = localRemoteConfig2;
					} catch (Exception localException2) {
						StringBuilder localStringBuilder2 = new StringBuilder().append(localException2)
								.append(" when parsing Config(")
								.append(localFile1.getName())
								.append("):")
								.append(localException2.getMessage());
						Logger2.error(localStringBuilder2.toString());
					}
					
				} else {
					StringBuilder localStringBuilder3 = new StringBuilder().append("CRC check on Config(")
							.append(localFile1.getName())
							.append(") failed! Discarding corrupted events!");
					Logger2.error(localStringBuilder3.toString());
				}
			}
		} catch (FileNotFoundException localFileNotFoundException) {
			// A missing file is rethrown as a new FileNotFoundException, so load sees the same
			// exception type for a missing cache and for an unusable one.
			throw new FileNotFoundException();
		} catch (Exception localException1) {
			StringBuilder localStringBuilder1 = new StringBuilder().append(localException1).append(" when reading Config: ").append(localException1.getMessage());
			Logger2.error(localStringBuilder1.toString());
		} finally {
			if (localFileInputStream != null) {
				try {
					localFileInputStream.close();
				} catch (IOException localIOException2) {
					localIOException2.toString();
				}
			}
		}

		// any unusable cache is reported as missing so that the default config is used
		if (localRemoteConfig == null) {
			throw new FileNotFoundException();
		}
		
		return localRemoteConfig;
	}
	
	public static RemoteConfig loadDefault (Context context, SessionType session) {
		try
		{
			int resID = getDefaultResourceId (context, session);
			InputStream localInputStream = context.getResources().openRawResource(resID);
			// The bundled resource is chosen per session type by getDefaultResourceId. An unknown
			// identifier makes openRawResource throw, which lands in the handler below.
			return fromStream(localInputStream, session);
		} catch (Exception localException1) {
			Logger2.error("The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
			RemoteConfig localRemoteConfig2;
			try
			{
				JSONObject localJSONObject = new JSONObject();
				localRemoteConfig2 = new RemoteConfig (localJSONObject, session);
			} catch (JSONException localJSONException) {
				Logger2.error("The INFOnline default config file is invalid! Please contact INFOnline for further assistance.");
				Logger2.error(localJSONException.getMessage());
				localJSONException.printStackTrace();
				return null;
			}

			return localRemoteConfig2;
		}
	}

	public static RemoteConfig load (Context context, SessionType session) {
		RemoteConfig localRemoteConfig = null;
		try {
			// Every exception from loadCached, whether the file is missing, corrupt or unparsable,
			// falls through to the bundled default. The result can be null when that also fails.
			localRemoteConfig = loadCached (context, session);
		} catch (Exception localException) {
			Logger2.error("No cached config file found. Using default config from resources.");
			localRemoteConfig = loadDefault (context, session);
		}

		return localRemoteConfig;
	}

	public final List<Integer> getVendors() {
		List<Integer> vendors = new ArrayList<>();
		// Vendors come from tcfConfig, which is only non-null for SZM sessions.
		JSONArray jsonVendors = this.tcfConfig.optJSONArray("vendors");
		if (jsonVendors == null) return vendors;

		try {
			for (int i = 0; i < jsonVendors.length(); i++) {
				// If an entry is not an integer the loop stops there, and the vendors read before
				// it are still returned.
				vendors.add(Integer.valueOf(jsonVendors.getInt(i)));
			}
		} catch (JSONException localJSONException) {
			StringBuilder localStringBuilder = new StringBuilder().append(localJSONException)
					.append(" when reading Config: ")
					.append(localJSONException.getMessage());
			Logger2.error(localStringBuilder.toString());
		}

		return vendors;
	}

	public final void saveCached(Context context, SessionType sessionType) {
		File localFile1 = new File(context.getFilesDir(), "infonline");
		if (!localFile1.exists()) {
			localFile1.mkdirs();
		}

		// The file name matches the one loadCached and deleteCached use, so each session type
		// keeps its own cached config.
		File localFile2 = new File(localFile1, AppUtilsKt.prefixFor(sessionType) + "config.dat");
		if (this.json == null)
		{
			localFile2.getName();
			int level = BuildInfo.logLevel;
		} else {
			// The original JSON is written rather than the parsed fields, so keys this class does
			// not read survive a save and reload.
			CrcFiles.write(localFile2, json.toString());
		}
	}
	
	public final boolean isAutomaticProcessEnabled() {
		if (this.tcfConfig == null) {
			Logger2.error("The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
			return false;
		}
		else {
			boolean bool = false;
			try {
				// A missing or non-boolean automaticProcess entry is logged and treated as false.
				bool = this.tcfConfig.getBoolean("automaticProcess");
			} catch (JSONException localJSONException) {
				StringBuilder localStringBuilder = new StringBuilder()
						.append(localJSONException)
						.append(" when reading Config: ")
						.append(localJSONException.getMessage());

				Logger2.error(localStringBuilder.toString());
				bool = false;
			}
			return bool;
		}
	}

	public static int getDefaultResourceId (Context ctx, SessionType type) {
		// Resolves a raw resource named by the session prefix. getIdentifier returns 0 when no
		// such resource exists.
		String str = ctx.getPackageName () + ":raw/" + AppUtilsKt.prefixFor (type) + "infonline_lib_config";
		int i = ctx.getResources ().getIdentifier (str, null, null);

		return i;
	}

	public final Long getConfigTtl() { return this.configTtl; }
	@Override
	public final String toString () { return this.json.toString(); }
}
