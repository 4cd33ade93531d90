package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import graphics.TowerDefenseConstants;
import graphics.TowerDefenseTile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.junit.After;
import org.junit.Test;

/**
 * Tests of the game as the player sees it in its window.
 */
public class TowerDefenseGameTest {
  /**
   * Close the windows the test opened.
   */
  @After
  public void closeWindows() {
    for(Frame frame : Frame.getFrames())
      frame.dispose();
  }

  /**
   * Collect the components of the shown windows.
   * @return The components, each container before its children
   */
  private static List<Component> components() {
    List<Component> found = new ArrayList<Component>();
    for(Frame frame : Frame.getFrames()) {
      if(frame.isShowing())
        collect(frame, found);
    }
    return found;
  }

  /**
   * Add a component and all that it holds to a list.
   * @param component The component
   * @param found The list
   */
  private static void collect(Component component, List<Component> found) {
    found.add(component);
    if(component instanceof Container) {
      for(Component child : ((Container) component).getComponents())
        collect(child, found);
    }
  }

  /**
   * @param text A text
   * @return Whether a label of a shown window shows the text
   */
  private static boolean shows(String text) {
    for(Component component : components()) {
      if(component instanceof JLabel && text.equals(((JLabel) component).getText()))
        return true;
    }
    return false;
  }

  /**
   * @param x The tile's X coordinate
   * @param y The tile's Y coordinate
   * @return The icon shown over the field tile, or null
   */
  private static Icon overlay(int x, int y) {
    for(Component component : components()) {
      if(component instanceof TowerDefenseTile) {
        GridBagConstraints cons = ((GridBagLayout) component.getParent().getLayout()).getConstraints(component);
        TowerDefenseTile tile = (TowerDefenseTile) component;
        if(cons.gridx == x && cons.gridy == y)
          return ((JLabel) tile.getComponentsInLayer(JLayeredPane.PALETTE_LAYER)[0]).getIcon();
      }
    }
    throw new AssertionError("no tile at " + x + ", " + y);
  }

  /**
   * @param icon An icon
   * @return The colour at the icon's centre
   */
  private static int colour(Icon icon) {
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    icon.paintIcon(null, g, 0, 0);
    g.dispose();
    return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2);
  }

  /**
   * @param spritePath The path to a sprite
   * @return The sprite's colour
   * @throws IOException If the path is wrong
   */
  private static int colour(String spritePath) throws IOException {
    return ImageIO.read(new File(spritePath)).getRGB(0, 0);
  }

  /**
   * @return A new game, started as the program starts it, without the ticker
   * @throws IOException If the path to a sprite is wrong
   */
  private static TowerDefenseGame startedGame() throws IOException {
    TowerDefenseGame game = new TowerDefenseGame();
    game.startNewGame();
    return game;
  }

  /**
   * The started game shows its money and the base's health.
   */
  @Test
  public void startedGameShowsMoneyAndHealth() throws Exception {
    TowerDefenseGame.main(new String[0]);
    assertTrue(shows("20.0 $"));
    assertTrue(shows("HP: 100"));
  }

  /**
   * A placed tower is charged, drawn on its tile and stays through the redraws.
   */
  @Test
  public void placedTowerIsChargedAndDrawn() throws Exception {
    TowerDefenseGame game = startedGame();
    game.moveTowerToField(2, 6, 1);
    game.tick();
    assertTrue(shows("10.0 $"));
    assertEquals(colour(TowerDefenseConstants.TOWER1_SPRITE_PATH), colour(overlay(2, 6)));
  }

  /**
   * A drop on the path, on a tile holding a tower or with too little money changes nothing,
   * and a new game clears the towers.
   */
  @Test
  public void refusedDropsChangeNothing() throws Exception {
    TowerDefenseGame game = startedGame();
    game.moveTowerToField(1, 3, 1);
    assertNull(overlay(1, 3));
    game.moveTowerToField(2, 6, 1);
    game.moveTowerToField(2, 6, 1);
    assertTrue(shows("10.0 $"));
    game.moveTowerToField(0, 0, 2);
    assertNull(overlay(0, 0));
    assertTrue(shows("10.0 $"));
    game.startNewGame();
    assertNull(overlay(2, 6));
  }
}
