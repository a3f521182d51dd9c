/*
 * Loads the remote configuration for one session type, fetching it again only once a stored expiry
 * date has passed. loadConfig reads that date through ConfigExpiry. When it has passed, it posts a
 * JSON description of the app, client and library, then acts on the status: a 2xx reply is cached
 * and a new expiry is stamped from its TTL, a 304 keeps the cache with a renewed expiry, and any
 * other status delays the next try by a day. Failures fall back to the cached file, then to the
 * default config.
 */
package app.events3;

import android.content.Context;

import ads.BuildInfo;

import app.layout.AppUtilsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetcher {

    /**
     * Keeps the next refresh time as a serialized Date in one file per session type; reads and
     * writes synchronize on this class so they never interleave on that file.
     */
    public static final class ConfigExpiry {

        /**
         * Clamps the TTL to between 10 seconds and 24 hours, stores now plus that span and returns
         * it. For example, a TTL of 5 gives 5000 ms, raised to 10000; a TTL of 100000 gives
         * 100,000,000 ms, lowered to 86,400,000. A null ttlSeconds throws NullPointerException on
         * unboxing.
         */
        public static Date computeExpiryDate(Context context, Long ttlSeconds, SessionType sessionType) {
            long ttlMillis = ttlSeconds * 1000;
            if (ttlMillis < 10000) {
                int level = BuildInfo.logLevel;
                ttlMillis = 10000;
            } else if (ttlMillis > 86400000) {
                int level = BuildInfo.logLevel;
                ttlMillis = 86400000;
            }
            Date date = new Date(System.currentTimeMillis() + ttlMillis);
            writeExpiryDate(context, date, sessionType);
            return date;
        }

        /**
         * Builds infonline/<prefix>config.ttl under the files directory, creating the folder first
         * so a later write can open the file.
         */
        public static File expiryFile(Context context, SessionType sessionType) {
            File storageFile = new File(context.getFilesDir(), "infonline");
            if (!storageFile.exists()) {
                storageFile.mkdirs();
            }
            return new File(storageFile, AppUtilsKt.prefixFor(sessionType) + "config.ttl");
        }

        /**
         * Starts from the epoch, so a missing or unreadable file makes loadConfig treat the config
         * as expired and fetch it. The streams are closed by hand on every path, and close
         * failures are attached as suppressed exceptions.
         */
        public static synchronized Date readExpiryDate(Context context, SessionType sessionType) {
            Date date = new Date(0L);
            try {
                ObjectInputStream objectInputStream;
                FileInputStream fileInputStream = new FileInputStream(expiryFile(context, sessionType));
                try {
                    objectInputStream = new ObjectInputStream(fileInputStream);
                } catch (Throwable error) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
                try {
                    date = (Date) objectInputStream.readObject();
                    objectInputStream.close();
                } catch (Throwable error) {
                    try {
                        objectInputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
            } catch (FileNotFoundException ignored) {
            } catch (Exception e) {
                Logger2.warn(e + " while saving next update date for config file.");
            }
            return date;
        }

        /**
         * Overwrites any earlier date; a failed write is only logged, so the old date stays in
         * effect.
         */
        public static synchronized void writeExpiryDate(Context context, Date date, SessionType sessionType) {
            try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(expiryFile(context, sessionType)))) {
                objectOutputStream.writeObject(date);
            } catch (Exception e) {
                Logger2.warn(e + " while saving next update date for config file.");
            }
        }
    }

    public static RemoteConfig loadConfig(Context context, SessionType sessionType) {
        HttpURLConnection httpURLConnection;
        Date readExpiryDate = ConfigExpiry.readExpiryDate(context, sessionType);
        // The comparison is strict, so at the exact expiry instant the cache is still used.
        if (new Date().after(readExpiryDate)) {
            Logger2.debug(new StringBuilder("Cached config has expired on ").append(DateUtils.formatDate(readExpiryDate)).toString());
            JSONObject requestBody;
            try {
                PayloadBuilder payloadBuilder = new PayloadBuilder(context, sessionType);
                payloadBuilder.addApplicationInfo();
                payloadBuilder.addClientInfo();
                payloadBuilder.addLibraryInfo();
                requestBody = payloadBuilder.build();
                // Assigned before the download so the finally block can test it even when building
                // the URL or opening the connection throws.
                httpURLConnection = null;
            } catch (Exception e) {
                Logger2.error(String.format("<" + "%s" + "> %s while building config file request: %s", sessionType, e, e.getMessage()));
                // A request that cannot be built returns at once without touching the expiry, so
                // the next call tries again.
                return RemoteConfig.load(context, sessionType);
            }
            try {
                String url = IvwEndpoints.resolve(AppUtilsKt.configUrlFor(sessionType));
                Logger2.info(String.format("<" + "%s" + "> Downloading current IOLib config file... (" + url + ")", sessionType));
                httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setDoOutput(true);
                // The reply may come compressed in either format; the Content-Encoding check below
                // undoes it.
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                String payload = requestBody.toString();
                Logger2.logVerbose("JSON payload: " + payload);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(payload.getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();
                // getResponseCode completes the request and blocks until the status arrives.
                int responseCode = httpURLConnection.getResponseCode();
                Logger2.debug("HTTP status code: " + responseCode);
                String headerField = httpURLConnection.getHeaderField("IOLError");
                if (headerField != null) {
                    Logger2.errorTagged("IOLError", headerField);
                }
                if (responseCode >= 200 && responseCode < 300) {
                    // The body is decompressed when the server reports gzip or deflate encoding.
                    // Any other encoding is read as is.
                    String contentEncoding = httpURLConnection.getContentEncoding();
                    RemoteConfig fromStream = RemoteConfig.fromStream("gzip".equals(contentEncoding) ? new GZIPInputStream(httpURLConnection.getInputStream()) : "deflate".equals(contentEncoding) ? new InflaterInputStream(httpURLConnection.getInputStream()) : httpURLConnection.getInputStream(), sessionType);
                    // Caching comes first, so the expiry is stamped only after saveCached returns
                    // without throwing.
                    fromStream.saveCached(context, sessionType);
                    Logger2.info(String.format("<" + "%s" + "> Download successful. New config file has been cached.", sessionType.state));
                    // computeExpiryDate runs even when debug logging is off, because the log
                    // string is built before Logger2.debug is called.
                    Logger2.debug(String.format("<" + "%s" + "> New config file will be valid until " + DateUtils.formatDate(ConfigExpiry.computeExpiryDate(context, fromStream.getConfigTtl(), sessionType)), sessionType.state));
                    return fromStream;
                } else if (responseCode == 304) {
                    Logger2.info(String.format("<" + "%s" + "> Cached config is up to date.", sessionType));
                    RemoteConfig loadCached = RemoteConfig.load(context, sessionType);
                    Logger2.debug(String.format("<" + "%s" + "> Updating config expiration date. Current config file will be valid until " + DateUtils.formatDate(ConfigExpiry.computeExpiryDate(context, loadCached.getConfigTtl(), sessionType)), sessionType.state));
                    return loadCached;
                } else {
                    // Any other status sets the expiry 86400 seconds (one day) ahead, then falls
                    // through to the cache fallback below.
                    Logger2.error(String.format("<" + "%s" + "> Error fetching current config file. Will try again, but not before " + DateUtils.formatDate(ConfigExpiry.computeExpiryDate(context, 86400L, sessionType)), sessionType.state));
                }
            } catch (MalformedURLException e) {
                Logger2.error(String.format("<" + "%s" + "> %s when creating url for sending events:%s", new Object[]{sessionType.state, e, e.getMessage()}));
            } catch (IOException ignored) {
            } catch (JSONException e) {
                Logger2.error(String.format("<" + "%s" + "> %s while parsing config file from server: %s", sessionType.state, e, e.getMessage()));
            } catch (NoSuchElementException e) {
                Logger2.error(String.format("<" + "%s" + "> %s while parsing config file from server: %s", sessionType.state, e, e.getMessage()));
            } catch (Exception e) {
                Logger2.error(String.format("<" + "%s" + "> %s while fetching/parsing config file from server: %s", sessionType.state, e, e.getMessage()));
            } catch (AssertionError e) {
                Logger2.warn(e + " while fetchConfigFile()");
            } finally {
                // Runs on every way out of the try, including the returns above.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Reached after a non-success status or after any caught failure during the download.
            Logger2.warn(String.format("<" + "%s" + "> Download failed, trying to get config cache file.", sessionType.state));
        } else {
            Logger2.debug(String.format(new StringBuilder("<" + "%s" + "> Cached config is still valid (until ").append(DateUtils.formatDate(readExpiryDate)).append(")").toString(), sessionType.state));
        }
        try {
            // Used both when the cache is still valid and after a failed download; a
            // FileNotFoundException here is reported as a missing cache and leads on to the
            // default.
            RemoteConfig cachedConfig = RemoteConfig.loadCached(context, sessionType);
            Logger2.infoTagged("<" + "%s" + "> Found cached config file - using it.", sessionType.state);
            return cachedConfig;
        } catch (FileNotFoundException ignored) {
            Logger2.errorTagged("<" + "%s" + "> No cached config file found.", sessionType.state);
        } catch (Exception e) {
            Logger2.errorTagged("<" + "%s" + "> " + e + " while reading config file from cache: " + e.getMessage(), sessionType.state);
        }
        Logger2.debugTagged("<" + "%s" + "> No cached config file found. Using default config from resources.", sessionType.state);
        // Last resort, taken when the cache cannot be read.
        return RemoteConfig.loadDefault(context, sessionType);
    }
}
