package app.exec;

import biometric.FingerprintDialog;

/**
 * Clears a fingerprint dialog's status text; posted 2 seconds after each status.
 */
public final class StatusResetRunnable implements Runnable {
    public final FingerprintDialog dialog;

    public StatusResetRunnable(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // statusText may be null, since the constructor accepts any value; then nothing is
        // cleared.
        if (this.dialog.statusText != null) {
            this.dialog.statusText.setText("");
        }
    }
}
