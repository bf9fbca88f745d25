/*
 * Serves the songs in SONGS to any query. Each row there holds values in COLUMNS order, and query
 * copies just the requested columns, in the caller's order, ignoring the uri, selection and sort
 * order. The write methods change nothing.
 */
package photo.video.volumebooster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store: the songs on it, answered in the columns asked for.
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Static, so rows added stay for every later query until they are removed.
     */
    public static final List<Object[]> SONGS = new ArrayList<>();
    private static final String[] COLUMNS = {"_id", "title", "artist", "album", "duration", "_data"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] song : SONGS) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Asking for title and _data takes indexes 1 and 5 of each song; an unknown name
                // gives -1 and throws.
                row[i] = song[java.util.Arrays.asList(COLUMNS).indexOf(projection[i])];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
