/*
 * A bidirectional, read-only cursor over an ImmutableList. The cursor index sits between elements:
 * next() reads at the index and then advances, and previous() steps back and then reads, both
 * through get(). The size is captured once in the constructor, so hasNext compares against that
 * snapshot. add and set always throw UnsupportedOperationException.
 */
package app.iter;

import com.google.android.gms.internal.consent_sdk.ImmutableList;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends AbstractIterator implements ListIterator {
   public int index;
   public final ImmutableList list;
   public final int size;

   /**
    * Accepts an index from 0 to size inclusive. For example, size 3 with index 3 starts after the
    * last element, so hasNext is false and previous() returns element 2.
    */
   public IndexedListIterator(ImmutableList list, int index) {
      super();
      int size = list.size();
      if (index >= 0 && index <= size) {
         this.size = size;
         this.index = index;
         this.list = list;
      } else {
         throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(index, size, "index"));
      }
   }

   public final Object get(int position) {
      return this.list.get(position);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.index > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int position = this.index++;
         return this.get(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         int position = --this.index;
         return this.get(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      // Returns -1 when the cursor is at the start, matching the ListIterator contract.
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
