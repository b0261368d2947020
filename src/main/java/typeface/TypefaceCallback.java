package typeface;

import android.graphics.Typeface;

/**
 * The caller's receiver of a loaded typeface.
 */
public interface TypefaceCallback {
    /**
     * Receives the typeface once loading finishes.
     */
    void deliverTypeface(Typeface typeface);
}
