/*
 * Forwards a capture policy to an AudioAttributes builder; that builder call exists from API 29.
 */
package media;

import android.media.AudioAttributes;

/**
 * AudioAttributes calls from API 29.
 */
public final class AudioAttributesApi29 {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
