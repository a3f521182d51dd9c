/*
 * Collects app, screen, locale, OS, device-model and carrier details once, at construction, into
 * immutable fields for the payload. It also builds a map of hashed device identifiers. That map
 * stays empty under the PIO privacy type. Otherwise it holds a persisted installation ID, the
 * advertising ID when Play Services report success and ad tracking is not limited, and the Android
 * ID when there is no advertising ID or device IDs are enabled. Each identifier goes through
 * putHashedValue, so the map keys depend on the hashing mode.
 */
package app.events3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import hashing.HashUtils;
import installation.InstallationId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class DeviceInfo {
    public final String packageName;
    public final String resolution;
    public final int dpi;
    public final int screenSizeCategory;
    public final String language;
    public final String country;
    public final String osVersion;
    public final String deviceModel;
    public final String carrier;
    public final String appVersionName;
    public final int appVersionCode;
    /**
     * Keys are identifier names, optionally suffixed with "SHA256"; the values are hashes, never
     * raw identifiers. The map is unmodifiable once the constructor finishes.
     */
    public final Map<String, String> uuids;

    public DeviceInfo(Context context, final PrivacyType privacyType, final RemoteConfig.HashingMode hashingMode) {
        // General app info
        packageName = context.getPackageName();

        // More information about this app 
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn(e + " when trying to retrieve PackageInfo:" + e.getMessage());
        }

        // Without package info, the version falls back to "0.0.0" and code -1, so these fields are
        // never left unset.
        if (pi != null) {
            appVersionName = pi.versionName;
            appVersionCode = pi.versionCode;
        } else {
            appVersionName = "0.0.0";
            appVersionCode = -1;
        }

        // Resolution and DPI information
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example, a 1080 by 1920 display gives "1080x1920".
        resolution = String.format(Locale.US, "%sx%s", dm.widthPixels, dm.heightPixels);
        dpi = dm.densityDpi;

        // Information about screen size mode
        screenSizeCategory = (resources.getConfiguration().screenLayout) &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // Locale info
        Locale defaultLocale = Locale.getDefault();
        language = defaultLocale.getLanguage();
        country = defaultLocale.getCountry();

        // OS info
        osVersion = Build.VERSION.RELEASE;

        // Device info 
        deviceModel = String.format(Locale.US, "%s,%s,%s,%s,%s,%s",
                Build.MANUFACTURER,
                Build.MODEL,
                Build.DEVICE,
                Build.BRAND,
                Build.HARDWARE,
                Build.PRODUCT);

        // Carrier info
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierTmp = null;
        if (tm != null) {
            try {
                carrierTmp = tm.getSimOperatorName();
            } catch (SecurityException e) {
                Logger2.warn(e + " while reading sim operator name: " + e.getMessage());
            }
            // An empty or null SIM operator name falls back to the network operator name. Carrier
            // stays null when there is no telephony service or both reads fail.
            if (null == carrierTmp || carrierTmp.length() == 0) {
                // Fallback when the SIM operator name is empty
                try {
                    carrierTmp = tm.getNetworkOperatorName();
                } catch (SecurityException e) {
                    Logger2.warn(e + " while reading network operator name: " + e.getMessage());
                }
            }
        }
        this.carrier = carrierTmp;

        // Device specific IDs

        final HashMap<String, String> uuids = new HashMap<>();

        // pioenabled - do not append any of the below
        if (privacyType != null && privacyType.equals(PrivacyType.PIO)) {
            this.uuids = Collections.unmodifiableMap(uuids);
            return;
        }

        // The installation id is created once and cached for the process
        if (InstallationId.value == null) {
            File directory = new File(context.getFilesDir(), "infonline");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File idFile = new File(directory, "installation.id");
            try {
                // A random UUID is written only when the file is absent. Later runs read back the
                // same ID, so it survives restarts until the app's files are removed.
                if (!idFile.exists()) {
                    FileOutputStream stream = new FileOutputStream(idFile);
                    stream.write(UUID.randomUUID().toString().getBytes());
                    stream.close();
                }
                RandomAccessFile reader = new RandomAccessFile(idFile, "r");
                // The whole file is read as the ID, so the file must contain only the UUID text.
                byte[] bytes = new byte[(int) reader.length()];
                reader.readFully(bytes);
                reader.close();
                InstallationId.value = new String(bytes);
            } catch (Exception e) {
                Logger2.error(e + " when reading/writing installationId: " + e.getMessage());
            }
        }
        String installationId = InstallationId.value;
        if (installationId != null) {
            putHashedValue(uuids, "installationId", installationId, hashingMode);
        }

        boolean playServicesAvailable = false;
        try {
            // Accessing the Play Services class fails when the dependency is missing
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final Object marker = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE;
            playServicesAvailable = true;
        } catch (ClassNotFoundException e) {
            // Do nothing; playServicesAvailable will be 'false'
        }

        if (playServicesAvailable) {
            String adid = null;
            final int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);

            // Only SUCCESS tries to read the advertising ID. Every other status just logs a reason
            // and leaves adid null.
            switch (status) {
                case ConnectionResult.SUCCESS:
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        // With limited ad tracking, the advertising ID is deliberately left out,
                        // which also makes the Android ID below be added.
                        if (adInfo.isLimitAdTrackingEnabled()) {
                            Logger2.info("Limited AdTracking is enabled.");
                        } else {
                            adid = adInfo.getId();
                            if (adid == null) {
                                Logger2.info("Advertising ID is null.");
                            }
                        }
                    } catch (Exception e) {
                        Logger2.info("Failed to obtain advertising identifier due to unknown error in Google Play Services");
                    }
                    break;
                case ConnectionResult.SERVICE_DISABLED:
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                case ConnectionResult.SERVICE_INVALID:
                    Logger2.info("Google Play Services invalid, out-of-date or disabled.");
                    break;
                case ConnectionResult.SERVICE_UPDATING:
                    Logger2.info("Google Play Services are currently being updated on device. Retry after update completed.");
                    break;
                case ConnectionResult.SERVICE_MISSING:
                case ConnectionResult.SERVICE_MISSING_PERMISSION:
                    Logger2.info("Google Play Services not available or missing permissions.");
                    break;
                default:
                    Logger2.info("Google Play Services not available due to unknown error.");
            }

            if (adid != null) {
                putHashedValue(uuids, "advertisingIdentifier", adid, hashingMode);
            }

            // Log device ids if no advertising identifier is available or device ids are enabled
            if (adid == null || SdkDefaults.deviceIdsEnabled) {
                if (SdkDefaults.deviceIdsEnabled) {
                    Logger2.debug("Device ids are enabled and will also be logged.");
                } else {
                    Logger2.debug("Logging device ids because Google Play Services are not available on device.");
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId != null) {
                    putHashedValue(uuids, "androidId", androidId, hashingMode);
                }
            }
        } else {
            Logger2.info("Google Play Services dependency configuration missing. Skip logging Advertising Identifier");
        }
        this.uuids = Collections.unmodifiableMap(uuids);
    }

    /**
     * Writes one or two entries depending on the mode. MD5 stores the hash under the key itself,
     * SHA256 under key plus "SHA256", and MD5_SHA256 under both. For example, "androidId" with
     * MD5_SHA256 gives androidId and androidIdSHA256. Any other mode value writes nothing.
     */
    public final void putHashedValue(Map<String, String> uuids, final String key, final String value, final RemoteConfig.HashingMode hashingMode) {
        switch (hashingMode) {
            case MD5_SHA256:
                uuids.put(key, HashUtils.md5(value));
                uuids.put(key + "SHA256", HashUtils.sha256(value));
                break;
            case SHA256:
                uuids.put(key + "SHA256", HashUtils.sha256(value));
                break;
            case MD5:
                uuids.put(key, HashUtils.md5(value));
                break;
        }
    }

}
