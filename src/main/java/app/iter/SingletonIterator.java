/*
 * Yields its single stored value exactly once. The first next() returns it and sets consumed,
 * after which hasNext is false and next throws NoSuchElementException.
 */
package app.iter;

import java.util.NoSuchElementException;

public final class SingletonIterator extends AbstractIterator {
   public boolean consumed;
   public final Object value;

   public SingletonIterator(Object value) {
      this.value = value;
   }

   @Override
   public final boolean hasNext() {
      return !this.consumed;
   }

   @Override
   public final Object next() {
      if (!this.consumed) {
         this.consumed = true;
         return this.value;
      } else {
         throw new NoSuchElementException();
      }
   }
}
