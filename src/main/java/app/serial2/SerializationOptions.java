/*
 * Field annotation kept at runtime for reflection, with separate serialize and deserialize flags
 * that both default to true.
 */
package app.serial2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {

    boolean serialize() default true;

    boolean deserialize() default true;
}
