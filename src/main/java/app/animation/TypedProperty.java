/*
 * Adapts android.util.Property to two typed setters. Kind 1 declares Integer values and 0 declares
 * Float, and set unboxes the animator's value and routes it to setIntValue or setFloatValue.
 */
package app.animation;

import android.util.Property;

public abstract class TypedProperty extends Property {
    public final int kind;

    public TypedProperty(String name, int kind) {
        super(kind == 1 ? Integer.class : Float.class, name);
        this.kind = kind;
    }

    public abstract void setFloatValue(Object target, float value);

    public abstract void setIntValue(int value, Object target);

    @Override // android.util.Property
    public final void set(Object target, Object value) {
        switch (this.kind) {
            case 0:
                setFloatValue(target, ((Float) value).floatValue());
                return;
            // Any kind but 0 takes this path, so the value must be an Integer.
            default:
                setIntValue(((Integer) value).intValue(), target);
                return;
        }
    }
}
