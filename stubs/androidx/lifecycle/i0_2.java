// Stand-in for an AndroidX helper class, which no reachable registry serves: only the member this
// library calls.
package androidx.lifecycle;

import android.media.AudioAttributes;

public class i0_2 {
    public static void l(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
