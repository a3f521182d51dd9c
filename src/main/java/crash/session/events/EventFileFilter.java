/*
 * Filename filter that accepts every name starting with "event". This includes the "_"-suffixed
 * names that CompleteEventFilter rejects.
 */
package crash.session.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.startsWith("event");
    }
}
