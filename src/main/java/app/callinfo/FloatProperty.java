package app.callinfo;

import com.calldorado.ui.wic.animation.Property;

/**
 * A {@link Property} holding {@code float} values. Subclasses implement
 * {@link #setFloatValue(Object, float)}; the
 * {@code #set(Object, Float)} method is delegated to that one, unboxing the
 * Float to a float parameter. Subclasses must pass in a String name to the
 * constructor.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class FloatProperty<T> extends Property<T, Float> {
	/**
	 * The name is passed through unchanged, with Float.class fixed as the value type.
	 */
	public FloatProperty(String name) {
		super(Float.class, name);
	}

	@Override
	public final void set(T object, Float value) {
		// Unboxes the value, so a null value throws a NullPointerException.
		setFloatValue(object, value);
	}

	abstract public void setFloatValue(T object, float value);
}
