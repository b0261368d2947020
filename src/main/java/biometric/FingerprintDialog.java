package biometric;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.exec.StatusResetRunnable;

/**
 * A fingerprint dialog whose status text is cleared 2 seconds after it is shown.
 */
public final class FingerprintDialog {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Made before the constructor sets statusText, but reads that field only when it runs.
     */
    public final StatusResetRunnable resetStatusTask = new StatusResetRunnable(this);
    public final TextView statusText;

    public FingerprintDialog(TextView statusText) {
        this.statusText = statusText;
    }
}
