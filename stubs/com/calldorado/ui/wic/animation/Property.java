// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.wic.animation;

public abstract class Property<T, V> extends android.util.Property<T, V> {
    public Property(Class<V> type, String name) {
        super(type, name);
    }
}
