/*
 * Forwards a spatialization behavior to an AudioAttributes builder; that builder method needs API
 * level 32.
 */
package media;

import android.media.AudioAttributes;

/**
 * AudioAttributes calls from API 32.
 */
public final class AudioAttributesApi32 {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
