package app.exec;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content info below API 25, where the platform has no InputContentInfo: holds the three values.
 */
public final class ContentInfoFallback {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    /**
     * Holds the three values as given, unchecked, on levels where InputContentInfo is unavailable.
     */
    public ContentInfoFallback(Uri contentUri, ClipDescription description, Uri linkUri, int variant) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
