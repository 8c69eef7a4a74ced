/*
 * Checked exception that carries a numeric error code in a public field.
 */
package app.diary;

public class ErrorCodeException extends Exception {

    public int code;

    public ErrorCodeException(int code) {
        this.code = code;
    }
}
