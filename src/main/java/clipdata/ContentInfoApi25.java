/*
 * Builds a platform InputContentInfo at construction from the content uri, description and link
 * uri; each instance holds only that wrapped object.
 */
package clipdata;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content info from API 25, wrapping the platform's InputContentInfo.
 */
public final class ContentInfoApi25 {
    public final InputContentInfo info;

    public ContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
