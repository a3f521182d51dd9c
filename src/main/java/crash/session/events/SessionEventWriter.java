/*
 * Persists serialized crash-session events as one UTF-8 file per event, and lists, orders and
 * deletes those files. recordEvent serializes an event, names its file from an atomic counter and
 * writes it through the e_2 file store. It then trims the session's complete event files down to a
 * limit read from the settings provider. The static readFile and writeFile helpers do the
 * byte-level I/O, while the name filters and comparator decide which files count as events and how
 * they are ordered.
 */
package crash.session.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import ue.a0_2;

import crash.session.events.e_2;

import ze.f_2;

public final class SessionEventWriter {
    /**
     * Per-instance sequence for event file names. It starts at 0 for each new writer, and
     * getAndIncrement gives concurrent recordEvent calls distinct numbers.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final e_2 fileStore;
    public final f_2 settingsProvider;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_EVENT_FILES = 15;
    public static final ve.a_2 serializerHolder = new ve.a_2();
    public static final FileNameDescComparator DESC_NAME_ORDER = FileNameDescComparator.INSTANCE;
    public static final EventFileFilter EVENT_FILTER = EventFileFilter.INSTANCE;

    public SessionEventWriter(e_2 sessionFileStore, f_2 settingsProvider) {
        this.fileStore = sessionFileStore;
        this.settingsProvider = settingsProvider;
    }

    /**
     * The result of delete is ignored, so a file that can't be removed stays without any report.
     */
    public void deleteFiles(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    /**
     * The d() and c() files are merged and sorted with the highest name first. The e() files are
     * sorted on their own and appended afterwards, so the two groups never interleave.
     */
    public List<File> listEventFiles() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.fileStore.d());
        arrayList.addAll(this.fileStore.c());
        Collections.sort(arrayList, DESC_NAME_ORDER);
        List listFiles = this.fileStore.e();
        Collections.sort(listFiles, DESC_NAME_ORDER);
        arrayList.addAll(listFiles);
        return arrayList;
    }

    /**
     * Names come from listing the store's c directory. The TreeSet drops duplicates, and
     * descendingSet returns them in reverse natural string order.
     */
    public SortedSet<String> listSessionIds() {
        return new TreeSet(e_2.j(this.fileStore.c.list())).descendingSet();
    }

    public void recordEvent(a0_2.e_2.d_2 event, String str, boolean z) {
        // i is the per-session event limit used by the trim loop below.
        int i = ((ze.d_2) this.settingsProvider).b().a.a;
        Objects.requireNonNull(serializerHolder);
        ff.d_2 eventSerializer = ve.a_2.a;
        Objects.requireNonNull(eventSerializer);
        StringWriter stringWriter = new StringWriter();
        // An IOException while serializing is swallowed. Whatever the writer holds at that point,
        // possibly nothing, is still written as the event.
        try {
            eventSerializer.a(event, stringWriter);
        } catch (IOException unused) {
        }
        String serialized = stringWriter.toString();
        int andIncrement = this.eventCounter.getAndIncrement();
        // Counter 7 gives "event0000000007", or "event0000000007_" when z is true. The ten-digit
        // padding keeps name order equal to numeric order for non-negative counters. The
        // underscore keeps the file out of the CompleteEventFilter trim below.
        String fileName = "event" + String.format(Locale.US, "%010d", Integer.valueOf(andIncrement)) + (z ? "_" : "");
        try {
            writeFile(this.fileStore.g(str, fileName), serialized);
        } catch (IOException e) {
            // A write failure is only logged, and trimming still runs afterwards.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + str, e);
        }
        // Remove surplus event files beyond the configured per-session limit.
        List<File> eventFiles = e_2.j(this.fileStore.f(str).listFiles(CompleteEventFilter.INSTANCE));
        Collections.sort(eventFiles, p9.d_2.K);
        int size = eventFiles.size();
        // Files are deleted from the front of the p9.d_2.K order until at most i remain. For
        // example, with i = 8 and 10 files, the first two in that order are removed and the method
        // returns.
        for (File file : eventFiles) {
            if (size <= i) {
                return;
            }
            e_2.i(file);
            size--;
        }
    }

    /**
     * Reads the whole file in 8 KB chunks and decodes the collected bytes as UTF-8 in one step. A
     * multi-byte character split across chunks is therefore decoded intact. The stream is closed
     * on both success and failure, and a close error during a failure is attached as suppressed.
     */
    public static String readFile(File file) throws IOException {
        byte[] bArr = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            for (int read = fileInputStream.read(bArr); read > 0; read = fileInputStream.read(bArr)) {
                byteArrayOutputStream.write(bArr, 0, read);
            }
            String str = new String(byteArrayOutputStream.toByteArray(), UTF_8);
            fileInputStream.close();
            return str;
        } catch (Throwable th) {
            try {
                fileInputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    /**
     * Creates or truncates the file and writes the string as UTF-8. Closing flushes the writer,
     * and a close error during a failed write is attached as suppressed.
     */
    public static void writeFile(File file, String str) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            outputStreamWriter.write(str);
            outputStreamWriter.close();
        } catch (Throwable th) {
            try {
                outputStreamWriter.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }
}
