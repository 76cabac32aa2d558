/*
 * Orders File objects by last-modified time, oldest first. Both arguments are cast to File, so
 * other types throw ClassCastException.
 */
package app.ui.listener;

import com.evnotec.editor.ui.activity.MyCreationActivity;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
    public FileModifiedComparator(MyCreationActivity activity) {}

    @Override
    public int compare(Object t1, Object t2) {
        File f1 = (File) t1;
        File f2 = (File) t2;
        // A file that does not exist reports 0 and so sorts first.
        return Long.compare(f1.lastModified(), f2.lastModified());
    }
}
