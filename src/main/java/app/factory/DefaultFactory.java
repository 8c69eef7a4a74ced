/*
 * Factory implementation whose instances come only from the static create method.
 */
package app.factory;

import provider.Factory;

public class DefaultFactory implements Factory {

    private DefaultFactory() {

    }

    public static Factory create() {
        return new DefaultFactory();
    }
}
