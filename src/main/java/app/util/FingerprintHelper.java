/*
 * Wraps FingerprintManager so that authenticate starts a scan only when hardware and enrolled
 * fingerprints exist, and cancel stops the current scan at most once. The cancelled flag records
 * whether cancel ran since the last authenticate.
 */
package app.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintHelper {

  private final FingerprintManager fingerprintManager;
  private final FingerprintManager.AuthenticationCallback authCallback;
  private CancellationSignal cancellationSignal;
  public boolean cancelled = false;

  public FingerprintHelper(FingerprintManager fingerprintManager,
                           FingerprintManager.AuthenticationCallback authCallback) {
    this.fingerprintManager = fingerprintManager;
    this.authCallback = authCallback;
  }

  public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
    if (!isAvailable()) return;
    // A fresh signal is needed for each scan, and resetting cancelled lets the next cancel call
    // act again.
    cancellationSignal = new CancellationSignal();
    cancelled = false;
    fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);
  }

  public void cancel() {
    // Nulling the signal makes repeated cancel calls, or a cancel before any scan, do nothing.
    if (cancellationSignal != null && !cancelled) {
      cancelled = true;
      cancellationSignal.cancel();
      cancellationSignal = null;
    }
  }

  public boolean isAvailable() {
    return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
  }
}
