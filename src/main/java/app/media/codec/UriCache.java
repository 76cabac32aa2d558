/*
 * Holds one mutable list of Uris in a static field, shared process-wide.
 */
package app.media.codec;

import android.net.Uri;

import java.util.ArrayList;

public class UriCache{
    public static ArrayList<Uri> uris = new ArrayList<Uri>();
}
