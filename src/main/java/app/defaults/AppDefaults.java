/*
 * Subclass of r_2 whose no-argument constructor supplies a fresh Settings2.
 */
package app.defaults;

import c5.r_2;

import u4.Settings2;

public class AppDefaults extends r_2 {

    public AppDefaults() {
        this(new Settings2());
    }

    public AppDefaults(Settings2 settings2) {
        super(settings2);
    }
}
