// Stand-in for the Bmob SDK's BmobException (not served here), written from the app's callers.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
