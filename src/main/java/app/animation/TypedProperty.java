package app.animation;

import android.util.Property;

/**
 * kind 1 declares Integer values. Any other kind declares Float.
 */
public abstract class TypedProperty extends Property {
    public final int kind;

    public TypedProperty(String str, int i) {
        super(i == 1 ? Integer.class : Float.class, str);
        this.kind = i;
    }

    public abstract void setFloatValue(Object obj, float f);

    public abstract void setIntValue(int i, Object obj);

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                setFloatValue(obj, ((Float) obj2).floatValue());
                return;
            default:
                setIntValue(((Integer) obj2).intValue(), obj);
                return;
        }
    }
}
