package game;

import graphics.TowerDefenseConstants;
import graphics.TowerDefenseEventsHandlerInterface;
import graphics.TowerDefenseView;
import graphics.exceptions.EmptySpriteException;
import graphics.exceptions.UnknownTowerException;
import graphics.exceptions.WrongBasePositionException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.Timer;

/**
 * The tower defense game: it keeps the money and the base's health, answers the view's events
 * and drives the view on the ticker.
 */
public class TowerDefenseGame implements TowerDefenseEventsHandlerInterface {
  /** X coordinate of the base: the path's last tile. */
  private static final int BASE_X = 10;
  /** Y coordinate of the base: the path's last tile. */
  private static final int BASE_Y = 1;

  /** The game's view. */
  private final TowerDefenseView view;
  /** The base's sprite. */
  private final ImageIcon baseSprite;
  /** The number of towers unlocked in the toolbar. */
  private int unlockedTowers = 0;
  /** The player's money. */
  private int money;
  /** The base's health. */
  private int hp;

  /**
   * Constructor. Loads the sprites, creates the view and unlocks the first tower.
   * @throws IOException If the path to a sprite is wrong.
   */
  public TowerDefenseGame() throws IOException {
    baseSprite = loadSprite(TowerDefenseConstants.BASE_SPRITE_PATH);
    view = new TowerDefenseView(this);
    unlockNextTower();
  }

  /**
   * Start the game and its ticker.
   * @param args Unused
   * @throws IOException If the path to a sprite is wrong.
   */
  public static void main(String[] args) throws IOException {
    final TowerDefenseGame game = new TowerDefenseGame();
    game.startNewGame();
    new Timer(TowerDefenseConstants.TICKER_SPEED, new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        game.tick();
      }
    }).start();
  }

  /**
   * Load a sprite.
   * @param path The path to the sprite
   * @return The sprite
   * @throws IOException If the path to the sprite is wrong.
   */
  private static ImageIcon loadSprite(String path) throws IOException {
    return new ImageIcon(ImageIO.read(new File(path)));
  }

  /**
   * Event called when the player starts a new game.
   */
  @Override
  public void startNewGame() {
    money = 20;
    hp = 100;
    redraw();
  }

  /**
   * Event called when the player moves a tower onto the field.
   * @param x The tower field X position to move the tower to
   * @param y The tower field Y position to move the tower to
   * @param towerId The tower's id
   */
  @Override
  public void moveTowerToField(int x, int y, int towerId) {
  }

  /**
   * Event called when the player clicks on the launch new wave button.
   */
  @Override
  public void launchWave() {
  }

  /**
   * One step of the game, called by the ticker.
   */
  void tick() {
    redraw();
  }

  /**
   * Unlock the next tower of the toolbar, until all are.
   */
  private void unlockNextTower() {
    if(unlockedTowers < TowerDefenseConstants.TOWERBAR_NB_TOWERS) {
      try {
        view.unlockTower(unlockedTowers++);
      } catch(UnknownTowerException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * Redraw the field with the base and the money.
   */
  private void redraw() {
    view.refreshWindow();
    try {
      view.updateBase(BASE_X, BASE_Y, hp, baseSprite);
    } catch(WrongBasePositionException | EmptySpriteException e) {
      throw new IllegalStateException(e);
    }
    view.updateMoney(money);
  }
}
