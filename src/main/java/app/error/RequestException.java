/*
 * Base for exceptions tied to a request: both constructors hand the request's location, or null
 * when there is no request, to ProcessingException and keep the request for getRequest.
 */
package app.error;

import core.ProcessingException;
import core.Request;

public abstract class RequestException extends ProcessingException {
    /**
     * Transient, so it reads null after Java serialization of the exception.
     */
    protected transient Request request;

    public RequestException(Request request, String message) {
        super(message, request == null ? null : request.getLocation());
        this.request = request;
    }

    public RequestException(Request request, String message, Throwable cause) {
        super(message, request == null ? null : request.getLocation(), cause);
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
