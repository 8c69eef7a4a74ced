package app.logging;

/**
 * Creates an {@link Logger}.
 */
public abstract class LoggerFactory {

    /**
     * Chosen once when the class loads and read without locking. The volatile field keeps the
     * reference visible across threads.
     */
    private static volatile LoggerFactory factory = createFactory(LoggerFactory.class.getName());

    /**
     * Returns the {@link Logger} with the name of the specified {@link Class}.
     */
    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }

    /**
     * Returns the {@link Logger} with the specified name.
     */
    public static Logger getLogger(String name) {
        return getFactory().newLogger(name);
    }

    /**
     * Returns the current {@link LoggerFactory}.
     */
    public static LoggerFactory getFactory() {
        return factory;
    }

    private static LoggerFactory createFactory(String name) {
        // Try SLF4J first.
        LoggerFactory f;
        try {
            f = new Slf4JLoggerFactory(true);
            // Logging one message makes a missing backend fail inside this try. Throwable is
            // caught so that linkage errors also move on to the next option.
            f.newLogger(name).debug("Using SLF4J as the default logging framework");
        } catch (Throwable ignore1) {
            // Try Log4J next.
            try {
                f = new Log4JLoggerFactory();
                f.newLogger(name).debug("Using Log4J as the default logging framework");
            } catch (Throwable ignore2) {
                // Use JDK as the last resort.
                f = new JdkLoggerFactory();
                f.newLogger(name).debug("Using java.util.logging as the default logging framework");
            }
        }
        return f;
    }

    /**
     * Creates a new {@link Logger}.
     */
    protected abstract Logger newLogger(String name);
}
