// Stand-in for Guava's UnmodifiableIterator (as shaded in the UMP consent SDK), the base class
// named by app/iter/IndexedListIterator and app/iter/SingletonIterator; plain. remove() is here
// because IndexedListIterator's ListIterator needs it.
package app.iter;

import java.util.Iterator;

public abstract class AbstractIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
