package graphics;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Specific tower for the tower toolbar (displays the tower's icon). 
 */
public class TowerDefenseTower extends JLabel implements Transferable {
  /** The type of tower */
  private int towerId;
  /** The tower's sprite. */
  private ImageIcon image;
  
  /**
   * Constructor.
   * Create and display an icon for the toolbar. The icon is displayed grayed out until the tower is unlocked.
   * @param spritePath The sprite representing the tower's icon
   * @param towerId The tower type
   * @throws IOException If the path to the sprite is wrong.
   */
  public TowerDefenseTower(String spritePath, int towerId) throws IOException {
    image = new ImageIcon(ImageIO.read(new File(spritePath)));
    // The icon starts grayed out. The color image is kept so unlock can restore it.
    setIcon(grayscaleImage(image));
    
    this.towerId = towerId;
  }
  
  @Override
  /** 
   * Used in the event handling of drag and drop (see {@link TowerDragHandler}).
   * @return The tower id converted to string.
   */
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    // The same string id is returned whatever flavor is asked for. The tile turns it back into an
    // int with Integer.parseInt.
    return Integer.toString(towerId);
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    DataFlavor[] flavors = new DataFlavor[1];
    flavors[0] = DataFlavor.stringFlavor;
    return flavors;
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return (flavor.equals(DataFlavor.stringFlavor));
  }
  
  /**
   * Convert an icon image to grayscale image.
   * @param colorIcon The original color icon
   * @return The grayscale image derived from the original color image
   */
  private ImageIcon grayscaleImage(ImageIcon colorIcon) {
    Image colorImage = colorIcon.getImage();
    // GrayFilter gives the standard Swing disabled look.
    Image grayImage = GrayFilter.createDisabledImage(colorImage);
    return new ImageIcon(grayImage);
  }
  
  /**
   * Unlock tower item and add a drag and drop recognizer to it.
   */
  public void unlock() {
    setIcon(image);
    // Drag starts only after unlock. ACTION_COPY leaves the toolbar icon in place, and
    // TowerDragHandler picks the copy cursor for it.
    DragSource source = new DragSource();
    source.createDefaultDragGestureRecognizer(this,
        DnDConstants.ACTION_COPY,
        new TowerDragHandler(this));
  }
  
  /** 
   * @return The tower's id. 
   */
  public int getTowerId() {
    return towerId;
  }
}
