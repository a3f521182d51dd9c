package storage;

import android.content.Context;

import app.events3.CrcFiles;
import app.events3.Logger2;
import app.events3.RemoteConfig;
import app.events3.SessionType;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Scanner;

import util.EventArrays;

/**
 * The tracking SDK's event files in filesDir/infonline: cacheFile holds the queue kept for offline
 * use; file (also stalledFile) holds the batch being sent, until the send completes. Each is
 * written with a CRC beside it and read back only when that matches.
 */
public final class EventStorage {
    public final File cacheFile;
    public final File file;
    public final File stalledFile;

    public EventStorage(Context context) {
        File directory = new File(context.getFilesDir(), "infonline");
        directory.mkdirs();
        this.cacheFile = new File(directory, "events.json");
        this.file = new File(directory, "stalled_events.json");
        this.stalledFile = this.file;
    }

    /** The events stored in the given file, or none when it is missing or fails its check. */
    public JSONArray readEvents(File source, SessionType sessionType) {
        if (!source.exists()) {
            return new JSONArray();
        }
        try (FileInputStream stream = new FileInputStream(source); Scanner scanner = new Scanner(stream, "UTF-8")) {
            String text = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            if (!CrcFiles.verify(source, text)) {
                Logger2.error("<" + sessionType.state + "> CRC check failed for " + source.getName());
                return new JSONArray();
            }
            return new JSONArray(text);
        } catch (IOException | JSONException e) {
            Logger2.error(e + " when reading " + source.getName() + ": " + e.getMessage());
            return new JSONArray();
        }
    }

    /** Stores the queue as the offline cache, without events older than the config's cache TTL. */
    public void writeEvents(JSONArray events, RemoteConfig config) {
        CrcFiles.write(cacheFile, (config != null ? EventArrays.prune(events, config.cacheTtl) : events).toString());
    }

    public boolean hasStalledEvents() {
        return stalledFile.exists();
    }

    public void deleteStalledEvents() {
        CrcFiles.delete(stalledFile);
    }
}
