package graphics;

import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.TransferHandler;

/**
 * A tile panel which can display towers and attackers on the field. 
 */
public class TowerDefenseTile extends JLayeredPane {
  /** The tile on the field. */
  private JLabel fieldTile;
  /** The overlay of this tile used to display towers and attackers. */
  private JLabel overlayTile;
  
  /** The pane width. */
  private int tileWidth;
  /** The pane height. */
  private int tileHeight;
  
  /** Tile health. */
  private int health = 100;

  /**
   * Constructor.
   * @param spritePath The background sprite to display for this tile
   * @param x The X coordinates of this tile
   * @param y The Y coordinates of this tile
   * @param handler Events handler
   * @throws IOException If the path to the sprite is wrong.
   */  
  public TowerDefenseTile(String spritePath, int x, int y, TowerDefenseEventsHandlerInterface handler) throws IOException {
    // Setup pane attributes
    setLayout(null);
    
    // Load sprite
    ImageIcon fieldSprite = new ImageIcon(ImageIO.read(new File(spritePath)));
    // The tile takes its size from its background sprite. With a null layout, children get no size
    // unless the bounds are set by hand.
    tileWidth = fieldSprite.getIconWidth();
    tileHeight = fieldSprite.getIconHeight();
    
    // Setup basic tile
    fieldTile = new JLabel(fieldSprite);
    fieldTile.setBounds(0, 0, tileWidth, tileHeight);
    add(fieldTile, JLayeredPane.DEFAULT_LAYER);
    
    // Setup tile overlay (used to display towers and attackers)
    overlayTile = new JLabel();
    overlayTile.setBounds(0, 0, tileWidth, tileHeight);
    // PALETTE_LAYER sits above DEFAULT_LAYER, so towers and attackers draw over the background.
    add(overlayTile, JLayeredPane.PALETTE_LAYER);
    
    // When the component is a drop, importData is called
    this.setTransferHandler(new TransferHandler() {

      @Override
      public boolean canImport(TransferHandler.TransferSupport support) {
        // Only drops carrying a string are accepted, which is the flavor TowerDefenseTower
        // exports.
        return (support.isDrop() && support.isDataFlavorSupported(DataFlavor.stringFlavor));
      }

      @Override
      public boolean importData(TransferHandler.TransferSupport support) {
        if(!canImport(support)) {
            return (false);
        }
        Transferable t = support.getTransferable();
        try {
          String data = (String) t.getTransferData(DataFlavor.stringFlavor);
          // x and y are this tile's own coordinates, captured from the constructor. A non-numeric
          // payload or a handler exception is caught below and rejects the drop.
          handler.moveTowerToField(x, y, Integer.parseInt(data));
          return (true);
        }
        catch (Exception e) {
          return (false);
        }
      }
    });
    
    // A null layout cannot compute a preferred size, so GridBagLayout in the field uses this one.
    setPreferredSize(new Dimension(tileWidth, tileHeight));
  }
 
  /** 
   * Display an attacker. The last attacker set replaces any previously displayed item.
   * @param sprite Sprite to place in the field
   * @param spriteAngle Sprite rotation
   * @param x Relative position of the attacker on the X axis
   * @param y Relative position of the attacker on the Y axis
   */
  public void setAttacker(ImageIcon sprite, float spriteAngle, double x, double y) {
    // One overlay label serves towers and attackers alike, so whichever is set last on a tile
    // replaces the other.
    overlayTile.setIcon(new RotatedIcon(sprite, spriteAngle, true));
  }
  
  /**
   * Set the sprite of the item located on this tile.
   * @param sprite Sprite to place on the field
   * @param spriteAngle Sprite rotation
   */
  public void setTowerSprite(ImageIcon sprite, float spriteAngle) {
    overlayTile.setIcon(new RotatedIcon(sprite, spriteAngle, true));
  }
  
  /**
   * Refresh the tile. This essentially removes all items except for the background.
   */  
  public void refresh() {
    // A null icon empties the overlay and leaves the background label untouched.
    overlayTile.setIcon(null);
  }
}
