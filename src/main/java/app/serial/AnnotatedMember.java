package app.serial;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

public abstract class AnnotatedMember
{
    /**
     * The constructor is protected, so only subclasses can create instances.
     */
    protected AnnotatedMember() { }

    /*
    /**********************************************************************
    /* Metadata access
    /**********************************************************************
     */

    public abstract <A extends Annotation> A getAnnotation(Class<A> acls);

    /**
     * This takes several annotation types to test in one call. Whether any or all of them must be
     * present is up to each subclass.
     */
    public abstract boolean hasAnnotations(Class<? extends Annotation>[] acls);

    /**
     * Returns the underlying annotated element that this object represents.
     */
    public abstract AnnotatedElement getAnnotated();

    /*
    /**********************************************************************
    /* Type access methods
    /**********************************************************************
     */

    public abstract model.ValueType getType();

    public abstract Class<?> getRawType();

    public abstract boolean hasRawType(Class<?> cls);

    /*
    /**********************************************************************
    /* Helper methods, semantic accessors
    /**********************************************************************
     */

    /**
     * Method that can be used to find logical name of member
     */
    public abstract String getName();

    /*
    /**********************************************************************
    /* Overridden methods
    /**********************************************************************
     */

    @Override
    public abstract boolean equals(Object o);

    /**
     * equals, hashCode and toString are redeclared abstract, so every subclass must supply its own
     * versions instead of inheriting Object's identity-based ones.
     */
    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
