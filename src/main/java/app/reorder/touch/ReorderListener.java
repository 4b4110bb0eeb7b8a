package app.reorder.touch;

/**
 * An adapter whose rows ReorderTouchCallback moves by drag (and drops by swipe); the callback works on the
 * concrete ReorderAdapter.
 */
public interface ReorderListener {
}
