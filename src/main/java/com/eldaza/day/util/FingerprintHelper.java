/*
 * Runs one fingerprint authentication at a time: authenticate starts a scan with a fresh
 * cancellation signal and the callback given at construction, and cancel stops the current scan
 * once.
 */
package com.eldaza.day.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintHelper {

    private final FingerprintManager fingerprintManager;
    private final FingerprintManager.AuthenticationCallback authCallback;

    private CancellationSignal cancellationSignal;

    public boolean cancelled;


    public FingerprintHelper(FingerprintManager fingerprintManager, FingerprintManager.AuthenticationCallback authCallback) {
        this.fingerprintManager = fingerprintManager;
        this.authCallback = authCallback;
    }

    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {

        // With no sensor detected or no fingerprint enrolled, nothing starts and the callback is
        // not called through this helper.
        if (!isAvailable()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, authCallback, null);
    }

    public boolean isAvailable(){
        return fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    public void cancel() {
        // A second cancel, or one before any authenticate, does nothing; a new authenticate resets
        // both the signal and the flag.
        if (cancellationSignal != null && !cancelled) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
