package app.serial;

import ident.DefaultIdResolver;
import ident.IdGenerator;
import ident.IdResolver;

/**
 * All fields are final; withAlwaysAsId returns a new instance instead of changing this one.
 */
public class ObjectIdInfo
{
    /**
     * Shared instance that carries no id information.
     */
    private static final ObjectIdInfo EMPTY = new ObjectIdInfo(model.PropName.NONE,
            Object.class, null, false, null);

    /**
     * Name of logical property used for defining id for an object.
     */
    protected final model.PropName name;

    /**
     * Implementation type used for generating Object Ids.
     */
    protected final Class<? extends IdGenerator<?>> generatorType;

    /**
     * Scope for id, which defines uniqueness space outside POJOs are
     * considered to occupy.
     */
    protected final Class<?> scope;

    /**
     * Type to use for resolving ids; falls back to DefaultIdResolver
     * when none is given.
     */
    protected final Class<? extends IdResolver> resolverType;

    /**
     * Flag to indicate that an Object Id reference is always used
     * instead of the POJO.
     */
    protected final boolean alwaysAsId;

    public ObjectIdInfo(model.PropName prop,
                        Class<?> scp, Class<? extends IdGenerator<?>> gen,
                        Class<? extends IdResolver> res)
    {
        // The public constructor always starts with alwaysAsId false; use withAlwaysAsId to turn
        // it on.
        this(prop, scp, gen, false, res);
    }

    protected ObjectIdInfo(model.PropName prop,
                           Class<?> scp, Class<? extends IdGenerator<?>> gen, boolean asId,
                           Class<? extends IdResolver> res)
    {
        name = prop;
        scope = scp;
        generatorType = gen;
        alwaysAsId = asId;
        // A null resolver is replaced, so getResolverType never returns null. Scope and generator
        // are kept as given, including null.
        resolverType = (res == null) ? DefaultIdResolver.class : res;
    }

    /**
     * Accessor for the shared "empty" instance.
     */
    public static ObjectIdInfo empty() {
        // Every call returns the same shared instance. It has PropName.NONE, an Object.class scope
        // and no generator, and the constructor gives it DefaultIdResolver.
        return EMPTY;
    }

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    public boolean isAlwaysAsId() {
        return alwaysAsId;
    }

    public Class<? extends IdGenerator<?>> getGeneratorType() {
        return generatorType;
    }

    public model.PropName getName() {
        return name;
    }

    public Class<? extends IdResolver> getResolverType() {
        return resolverType;
    }

    public Class<?> getScope() {
        return scope;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    /**
     * Fluent factory for constructing a new instance with specified
     * 'alwaysAsId' setting.
     */
    public ObjectIdInfo withAlwaysAsId(boolean newState) {
        // When the flag already matches, this instance is returned as is, so callers may not get a
        // fresh object.
        if (alwaysAsId == newState) {
            return this;
        }
        return new ObjectIdInfo(name, scope, generatorType, newState, resolverType);
    }

    /*
    /**********************************************************************
    /* Standard methods
    /**********************************************************************
     */

    @Override
    public String toString()
    {
        // resolverType is left out, so instances that differ only in resolver print the same text.
        return "ObjectIdInfo: propName="+name
                +", scope="+util.ClassNames.describe(scope)
                +", generatorType="+util.ClassNames.describe(generatorType)
                +", alwaysAsId="+alwaysAsId;
    }
}
