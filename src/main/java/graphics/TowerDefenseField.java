package graphics;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.geom.Point2D;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A field where the towers are located.
 */
public class TowerDefenseField extends JPanel {
  /** Main container. */
  private JPanel towersField;
  /** Tiles that compose the field. */
  private TowerDefenseTile[][] tiles = new TowerDefenseTile[TowerDefenseConstants.GRID_WIDTH][TowerDefenseConstants.GRID_HEIGHT];
  /** Events handler. Used when the user drags towers on the field. */
  private TowerDefenseEventsHandlerInterface handler;
  
  /**
   * Constructor.
   * @param handler Events handler. Used when the user drags towers on the field.
   * @throws IOException If the path to a sprite is wrong.
   */
  public TowerDefenseField(TowerDefenseEventsHandlerInterface handler) throws IOException {
    // The handler must be stored before the tiles are built, because setTilePane hands
    // this.handler to every tile. If the order were swapped, each tile would hold null, and a drop
    // would then fail inside importData's catch and be silently rejected.
    this.handler = handler;
    // Initialize field tiles
    initDiscreteFieldPane();
    // Setup main component
    add(towersField);
  }
  
  /**
   * Generate the field view.
   * This method defines how the field's tile will look like.
   * @throws IOException If the path to a sprite is wrong.
   */
  private void initDiscreteFieldPane() throws IOException {
    // Each column below must fill every row from 0 to GRID_HEIGHT-1, so that every tiles[x][y] is
    // non-null. refresh and setDiscrete index the array without null checks. The twelve
    // hand-written columns match GRID_WIDTH = 12, so changing either grid size needs the columns
    // reworked too.
    towersField = new JPanel(new GridBagLayout());
    
    // Column 1
    int currColumn = 0;
    // With GRID_HEIGHT = 9 this covers rows 0 to 7, and row 8 gets the corner sprite.
    for(int i = 0; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_LEFT_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_LEFT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;
    
    // Column 2
    for(int i = 0; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;
    
    // Column 3
    for(int i = 0; i < TowerDefenseConstants.GRID_HEIGHT-3; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_RIGHT_SPRITE, currColumn, i);
    // The loop above covered rows 0 to 5, and this and the next two calls fill rows 6, 7 and 8.
    setTilePane(TowerDefenseConstants.ROUND_BOTTOM_LEFT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-3);
    setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-2);
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;

    // Column 4
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_LEFT_SPRITE, currColumn, 0);
    // Row 0 is set just above, so the loop starts at 1 and covers rows 1 to 5.
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-3; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_LEFT_SPRITE, currColumn, i);
    setTilePane(TowerDefenseConstants.ROUND_BOTTOM_RIGHT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-3);
    setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-2);
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;

    // Column 5  
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_SPRITE, currColumn, 0);
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;

    // Column 6
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_SPRITE, currColumn, 0);
    setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, 1);
    setTilePane(TowerDefenseConstants.ROUND_TOP_LEFT_SPRITE, currColumn, 2);
    // Rows 0 to 2 are set individually, and the loop fills rows 3 to 7.
    for(int i = 3; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_RIGHT_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_RIGHT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;

    // Column 7
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_SPRITE, currColumn, 0);
    setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, 1);
    setTilePane(TowerDefenseConstants.ROUND_TOP_RIGHT_SPRITE, currColumn, 2);
    for(int i = 3; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_LEFT_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_LEFT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;

    // Column 8
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_SPRITE, currColumn, 0);
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;
    
    // Column 9
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_RIGHT_SPRITE, currColumn, 0);
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-3; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_RIGHT_SPRITE, currColumn, i);
    setTilePane(TowerDefenseConstants.ROUND_BOTTOM_LEFT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-3);
    setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-2);
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;
    
    // Column 10
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_LEFT_SPRITE, currColumn, 0);
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-3; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_LEFT_SPRITE, currColumn, i);
    setTilePane(TowerDefenseConstants.ROUND_BOTTOM_RIGHT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-3);
    setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-2);
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;
    
    // Column 11
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_SPRITE, currColumn, 0);
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.FIELD_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
    currColumn++;

    // Column 12
    setTilePane(TowerDefenseConstants.TOWER_TO_TOP_RIGHT_SPRITE, currColumn, 0);
    for(int i = 1; i < TowerDefenseConstants.GRID_HEIGHT-1; i++)
      setTilePane(TowerDefenseConstants.TOWER_TO_RIGHT_SPRITE, currColumn, i);      
    setTilePane(TowerDefenseConstants.TOWER_TO_BOTTOM_RIGHT_SPRITE, currColumn, TowerDefenseConstants.GRID_HEIGHT-1);
  }
  
  /**
   * Add a tile pane on the field at the given coordinate.
   * @param spritePath The path to the tile image sprite
   * @param x X coordinate on the field
   * @param y Y coordinate on the field
   * @throws IOException If the path to a sprite is wrong.
   */
  private void setTilePane(String spritePath, int x, int y) throws IOException {
    TowerDefenseTile tile = new TowerDefenseTile(spritePath, x, y, this.handler);
    GridBagConstraints cons = new GridBagConstraints();
    cons.fill = GridBagConstraints.BOTH;
    // gridx/gridy equal the array indices, so a tile's screen cell and its tiles[x][y] slot always
    // agree. A repeated coordinate would add a second component and overwrite the array entry.
    cons.gridx = x;
    cons.gridy = y;
    towersField.add(tile, cons);
    tiles[x][y] = tile;
  }
  
  /**
   * Place an object (tower or base) in the field at given discrete coordinate.
   * @param sprite Sprite to place in the field
   * @param spriteAngle Sprite rotation
   * @param x Discrete X coordinate to place the object on
   * @param y Discrete Y coordinate to place the object on
   */
  public void setDiscrete(ImageIcon sprite, float spriteAngle, int x, int y) {
    // No range check here. An out-of-range x or y throws ArrayIndexOutOfBoundsException, so
    // callers validate first. The call replaces whatever the tile's overlay was showing.
    tiles[x][y].setTowerSprite(sprite, spriteAngle);
  }
  
  /**
   * Place an attacker continuously on the field.
   * @param sprite Sprite to place in the field
   * @param spriteAngle Sprite rotation
   * @param position Continuous coordinates of the attacker
   */
  public void setContinuous(ImageIcon sprite, float spriteAngle, Point2D position) {
    // Floor splits the position into a cell and an offset within it. For example, (3.25, 4.5)
    // lands on tiles[3][4] with offsets 0.25 and 0.5. The whole part must be a valid index.
    tiles[(int) Math.floor(position.getX())][(int) Math.floor(position.getY())].setAttacker(sprite, spriteAngle, position.getX() - Math.floor(position.getX()),
        position.getY() - Math.floor(position.getY()));
  }
  
  /**
   * Refresh the field i.e. remove all towers/attackers.
   */
  public void refresh() {
    // Only overlays are cleared, and background sprites stay. This relies on every cell having
    // been filled during construction.
    for(int i = 0; i < TowerDefenseConstants.GRID_WIDTH; i++) {
      for(int j = 0; j < TowerDefenseConstants.GRID_HEIGHT; j++)
        tiles[i][j].refresh();
    }
  }
}
