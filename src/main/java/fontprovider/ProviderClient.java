package fontprovider;

import android.database.Cursor;
import android.net.Uri;

/**
 * A client of a font content provider.
 */
public interface ProviderClient {
    /**
     * selectionArgs fill the selection placeholders; any returned Cursor must be closed by the
     * caller.
     */
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
