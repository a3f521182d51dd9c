/*
 * Filename filter that accepts names starting with "event" but not ending with "_". An event file
 * written with the trailing-underscore suffix is left out.
 */
package crash.session.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFilter implements FilenameFilter {
    public static final CompleteEventFilter INSTANCE = new CompleteEventFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
