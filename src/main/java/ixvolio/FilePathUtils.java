/*
 * Turns an image Uri into a readable File. A file-scheme Uri maps straight to its path. Any other
 * Uri is streamed into one fixed cache file, and getPathFromUri only returns that file's absolute
 * path.
 */
package ixvolio;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or cropped image Uri into a file the app can read and upload. A file Uri is used
 * as it is; any other Uri has its content copied to a file in the cache directory.
 */
public class FilePathUtils {

    public static final String PICKED_FILE_NAME = "picked_image";

    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        // A file Uri needs no copy; new File only wraps the path and does not check that anything
        // exists there.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Every copy uses the same name, so each call replaces the file left by the previous pick.
        File file = new File(context.getCacheDir(), PICKED_FILE_NAME);
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A null stream becomes an IOException, so callers handle one failure path for every kind
        // of unreadable Uri.
        if (in == null) {
            throw new IOException("No content for " + uri);
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream. Only the bytes actually read into each 8
            // KB chunk are written, since the last chunk is usually shorter.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        return file;
    }

    public static String getPathFromUri(Context context, Uri uri) throws IOException {
        return getFileFromUri(context, uri).getAbsolutePath();
    }
}
