package app.util;

import java.io.Serializable;

import builders.MapBuilder;

/**
 * Iterates MapBuilder slots by index. A negative value in presenceArray marks a removed slot.
 */
public abstract class MapBuilderIterator {
    public int index;
    public Serializable map;
    public int lastReturned;

    // Advances the index past slots whose entries have been removed.
    public void skipRemoved() {
        while (true) {
            int i = this.index;
            MapBuilder mapBuilder = (MapBuilder) this.map;
            if (i >= mapBuilder.length || mapBuilder.presenceArray[i] >= 0) {
                return;
            }
            this.index = i + 1;
        }
    }

    /**
     * Correct only after skipRemoved has moved index off removed slots.
     */
    public boolean hasNext() {
        return this.index < ((MapBuilder) this.map).length;
    }

    public void remove() {
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        MapBuilder mapBuilder = (MapBuilder) this.map;
        mapBuilder.checkIsMutable();
        mapBuilder.removeKeyAt(this.lastReturned);
        // Reset to -1 so a second remove without a following next throws.
        this.lastReturned = -1;
    }
}
