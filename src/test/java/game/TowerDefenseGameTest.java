package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import graphics.TowerDefenseConstants;
import graphics.TowerDefenseTile;
import graphics.TowerDefenseTower;
import graphics.TowerDefenseView;
import graphics.exceptions.EmptySpriteException;
import graphics.exceptions.UnknownTowerException;
import graphics.exceptions.WrongAttackerPositionException;
import graphics.exceptions.WrongBasePositionException;
import graphics.exceptions.WrongTowerPositionException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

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
    // Disposing each test's windows keeps a later test from finding the labels or buttons of an
    // earlier one.
    for(Frame frame : Frame.getFrames())
      frame.dispose();
  }

  /**
   * Collect the components of the shown windows.
   * @return The components, each container before its children
   */
  private static List<Component> components() {
    List<Component> found = new ArrayList<Component>();
    for(Window window : Window.getWindows()) {
      // Windows that are not showing are skipped, so those already disposed add nothing.
      if(window.isShowing())
        collect(window, found);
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
        // Tiles are found by their grid constraints in the field's GridBagLayout, not by their
        // order.
        GridBagConstraints cons = ((GridBagLayout) component.getParent().getLayout()).getConstraints(component);
        TowerDefenseTile tile = (TowerDefenseTile) component;
        // The overlay is taken as the first component of the tile's palette layer; the tests check
        // an empty tile by a null icon.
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
    // The icon is painted at its own size and its centre pixel read, so a turned attacker sprite
    // still gives the colour at its middle.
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
    // Pixel (0, 0) is compared with the centre of a painted icon, so the checks rely on a sprite
    // having the same colour at both points.
    return ImageIO.read(new File(spritePath)).getRGB(0, 0);
  }

  /**
   * @param towerId A tower's id
   * @return The colour of the tower in the toolbar
   */
  private static int toolbarColour(int towerId) {
    for(Component component : components()) {
      if(component instanceof TowerDefenseTower && ((TowerDefenseTower) component).getTowerId() == towerId)
        return colour(((TowerDefenseTower) component).getIcon());
    }
    throw new AssertionError("no tower " + towerId);
  }

  /**
   * Tick a game.
   * @param game The game
   * @param ticks The number of ticks
   */
  private static void tick(TowerDefenseGame game, int ticks) {
    for(int i = 0; i < ticks; i++)
      game.tick();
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
    // The view shows money with one decimal and health as "HP: n".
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
    // 20 at the start, minus 10 for tower 1.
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
    // (1, 3) is on the path's first column, so the tower is refused.
    game.moveTowerToField(1, 3, 1);
    assertNull(overlay(1, 3));
    game.moveTowerToField(2, 6, 1);
    // This drop lands on a tile that already holds a tower, so only one 10 is charged.
    game.moveTowerToField(2, 6, 1);
    assertTrue(shows("10.0 $"));
    // Tower 2 costs 20 and only 10 is left.
    game.moveTowerToField(0, 0, 2);
    assertNull(overlay(0, 0));
    assertTrue(shows("10.0 $"));
    game.startNewGame();
    assertNull(overlay(2, 6));
  }

  /**
   * A wave with no tower walks the path into the base, a second launch during it is ignored, and
   * its end unlocks tower 2.
   */
  @Test
  public void waveWithNoTowerHitsBaseAndUnlocksNextTower() throws Exception {
    TowerDefenseGame game = startedGame();
    game.launchWave();
    game.tick();
    assertEquals(colour(TowerDefenseConstants.ATTACKER1_SPRITE_PATH), colour(overlay(1, 0)));
    game.launchWave();
    // 38 ticks in all: attackers enter on ticks 1 to 5 and reach the base on ticks 35 to 39, so
    // four have hit it (100 - 40) and the wave is still on.
    tick(game, 37);
    assertTrue(shows("HP: 60"));
    assertNotEquals(colour(TowerDefenseConstants.TOWER2_SPRITE_PATH), toolbarColour(2));
    game.tick();
    // The fifth hits on tick 39, which ends the wave and unlocks tower 2 in that same tick.
    assertTrue(shows("HP: 50"));
    assertEquals(colour(TowerDefenseConstants.TOWER2_SPRITE_PATH), toolbarColour(2));
    game.tick();
    // A tick with no wave on unlocks nothing more.
    assertNotEquals(colour(TowerDefenseConstants.TOWER3_SPRITE_PATH), toolbarColour(3));
  }

  /**
   * A tower kills the attackers it hits enough, and each pays 5 $; the next wave's stronger
   * attackers all get through.
   */
  @Test
  public void towerKillsAttackersAndIsPaid() throws Exception {
    TowerDefenseGame game = startedGame();
    game.moveTowerToField(2, 6, 1);
    game.launchWave();
    // Wave 1 attackers have 10 health, 5 hits of tower 1. One dies and pays 5 (20 - 10 + 5 = 15)
    // and four reach the base.
    tick(game, 39);
    assertTrue(shows("15.0 $"));
    assertTrue(shows("HP: 60"));
    game.launchWave();
    tick(game, 39);
    assertTrue(shows("15.0 $"));
    // Wave 2 attackers have 20 health and none dies, so the money stays and five more hits leave
    // 60 - 50.
    assertTrue(shows("HP: 10"));
  }

  /**
   * The base's fall brings the new-game dialog, whose Yes starts a new game.
   */
  @Test(timeout = 30000)
  public void baseFallOffersNewGame() throws Exception {
    TowerDefenseGame game = startedGame();
    game.launchWave();
    tick(game, 39);
    game.launchWave();
    // Wave 1 leaves 50 health and these ticks let four of wave 2 in, leaving 10; the next tick
    // brings the base down.
    tick(game, 38);
    Thread answer = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          while(true) {
            Thread.sleep(100);
            for(final Component component : components()) {
              if(component instanceof JButton && "Yes".equals(((JButton) component).getText())) {
                // A click before the dialog has handled its own showing would be forgotten
                Thread.sleep(500);
                SwingUtilities.invokeLater(new Runnable() {
                  @Override
                  public void run() {
                    ((JButton) component).doClick();
                  }
                });
                return;
              }
            }
          }
        } catch(InterruptedException e) {
          return;
        }
      }
    });
    // As a daemon the thread cannot keep the JVM running if the dialog never shows, and the
    // timeout bounds the test.
    answer.setDaemon(true);
    answer.start();
    // This tick brings the base down and shows the dialog that the thread above answers.
    game.tick();
    // Yes has reset money and health to their starting values.
    assertTrue(shows("20.0 $"));
    assertTrue(shows("HP: 100"));
  }

  /**
   * The view refuses a null sprite, positions off the field and an unknown tower, and shows a
   * negative health as 0.
   */
  @Test
  public void viewRefusesWrongUpdates() throws Exception {
    // No game is given to this view; only its checks are used.
    final TowerDefenseView view = new TowerDefenseView(null);
    final ImageIcon sprite = new ImageIcon(ImageIO.read(new File(TowerDefenseConstants.BASE_SPRITE_PATH)));
    assertThrows(EmptySpriteException.class, () -> view.updateTowerField(0, 0, null, 0));
    // GRID_HEIGHT is one row past the field's last.
    assertThrows(WrongTowerPositionException.class, () -> view.updateTowerField(0, TowerDefenseConstants.GRID_HEIGHT, sprite, 0));
    assertThrows(WrongAttackerPositionException.class, () -> view.updateAttackerField(new Point(TowerDefenseConstants.GRID_WIDTH, 0), 10, sprite, 0));
    assertThrows(WrongBasePositionException.class, () -> view.updateBase(-1, 0, 10, sprite));
    assertThrows(UnknownTowerException.class, () -> view.unlockTower(TowerDefenseConstants.TOWERBAR_NB_TOWERS));
    view.updateBase(10, 1, 50, sprite);
    view.updateBase(10, 1, -10, sprite);
    assertTrue(shows("HP: 0"));
  }
}
