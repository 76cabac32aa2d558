/*
 * Turns a Uri into a filesystem path by its scheme and authority. Bare and file Uris give their
 * own path. Document Uris are mapped per provider: external storage by volume prefix, downloads by
 * raw path or numeric id, and media by type and row id. Other content Uris are looked up directly.
 * Every lookup goes through queryData, which reads the _data column of the first row; when no
 * branch yields a path, the Uri's own path is returned.
 */
package app.media.codec;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked Uri (a file path, file://, or content:// from the media store, the downloads or
 * the storage documents) into a file path.
 */
public final class MediaPathResolver {

    private MediaPathResolver() {
    }

    public static String resolvePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A null scheme means a bare path such as "/sdcard/a.mp3", which getPath returns
        // unchanged.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] parts = docId.split(":", 2);
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" gives the external
                // storage directory plus "/DCIM/a.jpg". Other volumes, or an id with no colon
                // (parts.length 1), fall through to the final getPath.
                if ("primary".equalsIgnoreCase(parts[0]) && parts.length == 2) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path, so "raw:/storage/x.pdf" gives
                // "/storage/x.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A numeric id such as "17" is appended to the public downloads Uri. A
                    // non-numeric id makes parseLong throw, and the document Uri itself is queried
                    // instead.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    String path = queryData(context, contentUri, null, null);
                    if (path != null) {
                        return path;
                    }
                } catch (NumberFormatException e) {
                    String path = queryData(context, uri, null, null);
                    if (path != null) {
                        return path;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42", "video:42", "audio:42"
                String[] parts = docId.split(":", 2);
                Uri contentUri = null;
                if ("image".equals(parts[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(parts[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(parts[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Needs both a known type and an id. "video:42" queries the video table for _id
                // 42, while "document:42" leaves contentUri null and falls through.
                if (contentUri != null && parts.length == 2) {
                    String path = queryData(context, contentUri, "_id=?", new String[]{parts[1]});
                    if (path != null) {
                        return path;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(scheme)) {
            String path = queryData(context, uri, null, null);
            if (path != null) {
                return path;
            }
        }
        // Fallback for every case where no lookup returned a path.
        return uri.getPath();
    }

    // The _data column of the first row, or null
    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Asks only for the _data column. A null cursor is treated the same as an empty one.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return from inside the try, so the cursor is
            // always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
