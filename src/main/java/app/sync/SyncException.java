/*
 * Unchecked sync error; each constructor fills only code or message, leaving the other 0 or null.
 */
package app.sync;

public class SyncException extends RuntimeException {

    public int code;
    public String message;

    public SyncException(int code) {
        this.code = code;
    }

    public SyncException(String message) {
        this.message = message;
    }
}
