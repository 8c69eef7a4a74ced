/*
 * Request exception that also records a value type and a target class, both fixed at construction
 * and open to subclasses as protected fields.
 */
package app.error;

import core.Request;
import core.ValueType;

public class TypedRequestException extends RequestException {

    protected final ValueType type;
    protected final Class<?> targetClass;

    public TypedRequestException(Request request, String message, ValueType type, Class<?> targetClass) {
        super(request, message);
        this.type = type;
        this.targetClass = targetClass;
    }
}
