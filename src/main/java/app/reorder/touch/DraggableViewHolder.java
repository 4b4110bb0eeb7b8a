package app.reorder.touch;

/**
 * A row that ReorderTouchCallback highlights while it is dragged and resets when it is dropped.
 */
public interface DraggableViewHolder {
}
