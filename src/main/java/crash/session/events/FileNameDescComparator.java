/*
 * Orders File objects by name in reverse lexicographic order. For zero-padded names such as
 * event0000000012 and event0000000003, the higher number comes first.
 */
package crash.session.events;

import java.io.File;
import java.util.Comparator;

public final class FileNameDescComparator implements Comparator {
    public static final FileNameDescComparator INSTANCE = new FileNameDescComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return file2.getName().compareTo(file.getName());
    }
}
