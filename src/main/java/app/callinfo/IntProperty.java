package app.callinfo;

import com.calldorado.ui.wic.animation.Property;

/**
 * Property over int values that routes the boxed set to setIntValue.
 */
public abstract class IntProperty<T> extends Property<T, Integer> {

    /**
     * A type-specific variant of {@link #set(Object, Object)} for values of type <code>int</code>.
     */
    public abstract void setIntValue(T object, int value);

    public IntProperty(String name) {
        super(Integer.class, name);
    }


    @Override
    public final void set(T object, Integer value) {
        setIntValue(object, value.intValue());
    }
}
