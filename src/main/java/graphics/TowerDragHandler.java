package graphics;

import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

/**
 * Class to manage the drag events of a tower from the toolbar to the field.
 */
class TowerDragHandler implements DragGestureListener {
  /** The tower to be dragged. */
  private TowerDefenseTower tower;

  /**
   * Initialize the drag handler.
   * @param tower The tower which is supposed to be dragged
   */
  public TowerDragHandler (TowerDefenseTower tower) {
      this.tower = tower;
  }

  @Override
  /** 
   * Default function called when the user starts a drag event.
   * This function sets the mouse cursor and initiates the tower drag (see {@link TowerDefenseTile}
   * for drop handling).
   */
  public void dragGestureRecognized(DragGestureEvent event) {
    Cursor cursor = Cursor.getDefaultCursor();
    // The recognizer is registered with ACTION_COPY, so this normally shows the copy cursor.
    if(event.getDragAction() == DnDConstants.ACTION_COPY)
      cursor = DragSource.DefaultCopyDrop;
    // The tower itself is the Transferable. Its string id is what the receiving tile's importData
    // reads.
    event.startDrag(cursor, tower);

  }

}
