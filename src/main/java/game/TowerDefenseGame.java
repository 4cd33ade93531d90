package game;

import graphics.TowerDefenseConstants;
import graphics.TowerDefenseEventsHandlerInterface;
import graphics.TowerDefenseView;
import graphics.exceptions.EmptySpriteException;
import graphics.exceptions.UnknownTowerException;
import graphics.exceptions.WrongAttackerPositionException;
import graphics.exceptions.WrongBasePositionException;
import graphics.exceptions.WrongTowerPositionException;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.Timer;

/**
 * The tower defense game: it keeps the path, the towers, the waves of attackers, the money and
 * the base's health, answers the view's events and drives the view on the ticker.
 */
public class TowerDefenseGame implements TowerDefenseEventsHandlerInterface {
  /** X coordinate of the base: the path's last tile. */
  private static final int BASE_X = 10;
  /** Y coordinate of the base: the path's last tile. */
  private static final int BASE_Y = 1;
  /** The path's corners, from its first tile to the base's. */
  private static final int[][] PATH_CORNERS = {{1, 0}, {1, 7}, {4, 7}, {4, 1}, {7, 1}, {7, 7}, {10, 7}, {BASE_X, BASE_Y}};
  /** The towers' sprite paths, tower k at k - 1. */
  private static final String[] TOWER_SPRITE_PATHS = {TowerDefenseConstants.TOWER1_SPRITE_PATH,
      TowerDefenseConstants.TOWER2_SPRITE_PATH, TowerDefenseConstants.TOWER3_SPRITE_PATH,
      TowerDefenseConstants.TOWER4_SPRITE_PATH, TowerDefenseConstants.TOWER5_SPRITE_PATH,
      TowerDefenseConstants.TOWER6_SPRITE_PATH, TowerDefenseConstants.TOWER7_SPRITE_PATH,
      TowerDefenseConstants.TOWER8_SPRITE_PATH};
  /** The attackers' sprite paths, one wave after the other. */
  private static final String[] ATTACKER_SPRITE_PATHS = {TowerDefenseConstants.ATTACKER1_SPRITE_PATH,
      TowerDefenseConstants.ATTACKER2_SPRITE_PATH, TowerDefenseConstants.ATTACKER3_SPRITE_PATH,
      TowerDefenseConstants.ATTACKER4_SPRITE_PATH};

  /** The game's view. */
  private final TowerDefenseView view;
  /** The base's sprite. */
  private final ImageIcon baseSprite;
  /** The towers' sprites, tower k at k - 1. */
  private final ImageIcon[] towerSprites;
  /** The attackers' sprites, one wave after the other. */
  private final ImageIcon[] attackerSprites;
  /** The path's tiles, from its first to the base's. */
  private final List<Point> path = new ArrayList<Point>();
  /** The towers on the field: each tile holding one, with the tower's id. */
  private final Map<Point, Integer> towers = new LinkedHashMap<Point, Integer>();
  /** The attackers on the field, the earliest to enter first. */
  private final List<Attacker> attackers = new ArrayList<Attacker>();
  /** The number of the current or last wave, 0 before the first. */
  private int wave;
  /** The number of the wave's attackers waiting to enter. */
  private int waitingAttackers;
  /** The number of towers unlocked in the toolbar. */
  private int unlockedTowers = 0;
  /** The player's money. */
  private int money;
  /** The base's health. */
  private int hp;

  /**
   * Constructor. Builds the path, loads the sprites, creates the view and unlocks the first tower.
   * @throws IOException If the path to a sprite is wrong.
   */
  public TowerDefenseGame() throws IOException {
    // The first corner seeds the path, so the loop's first pass adds nothing and each later corner
    // adds its tiles without repeating the tile it starts from.
    path.add(new Point(PATH_CORNERS[0][0], PATH_CORNERS[0][1]));
    for(int[] corner : PATH_CORNERS) {
      Point tile = path.get(path.size() - 1);
      while(tile.x != corner[0] || tile.y != corner[1]) {
        // Signum moves one tile per step towards the corner. These corners differ in one
        // coordinate at a time, so the path is a chain of neighbouring tiles: 35 in all, index 0
        // at (1, 0) and index 34 the base.
        tile = new Point(tile.x + Integer.signum(corner[0] - tile.x), tile.y + Integer.signum(corner[1] - tile.y));
        path.add(tile);
      }
    }
    baseSprite = loadSprite(TowerDefenseConstants.BASE_SPRITE_PATH);
    towerSprites = loadSprites(TOWER_SPRITE_PATHS);
    attackerSprites = loadSprites(ATTACKER_SPRITE_PATHS);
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
    // Swing's Timer calls tick on the event dispatch thread, the same thread that handles the
    // view's events.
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
   * Load sprites.
   * @param paths The paths to the sprites
   * @return The sprites, in the order of their paths
   * @throws IOException If the path to a sprite is wrong.
   */
  private static ImageIcon[] loadSprites(String[] paths) throws IOException {
    ImageIcon[] sprites = new ImageIcon[paths.length];
    for(int i = 0; i < paths.length; i++)
      sprites[i] = loadSprite(paths[i]);
    return sprites;
  }

  /**
   * Event called when the player starts a new game.
   */
  @Override
  public void startNewGame() {
    // unlockedTowers is not reset here, so towers unlocked in an earlier game stay counted.
    towers.clear();
    attackers.clear();
    wave = 0;
    waitingAttackers = 0;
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
    Point tile = new Point(x, y);
    // Tower ids start at 1: tower 1 costs 10 and tower 2 costs 20, so the starting 20 buys either
    // one but not both.
    int cost = 10 * towerId;
    if(!path.contains(tile) && !towers.containsKey(tile) && money >= cost) {
      money -= cost;
      towers.put(tile, towerId);
      redraw();
    }
  }

  /**
   * Event called when the player clicks on the launch new wave button.
   */
  @Override
  public void launchWave() {
    // A launch while a wave is on is ignored, so wave only grows between waves, five attackers at
    // a time.
    if(!isWaveOn()) {
      wave++;
      waitingAttackers = 5;
    }
  }

  /**
   * @return Whether attackers of the wave are waiting or on the field.
   */
  private boolean isWaveOn() {
    return waitingAttackers > 0 || !attackers.isEmpty();
  }

  /**
   * One step of the game, called by the ticker: the attackers move and enter, the towers hit
   * them, the field is redrawn, a beaten wave unlocks a tower and the base's fall ends the game.
   */
  void tick() {
    // Both flags are taken before anything moves, so the wave's end and the base's fall are each
    // acted on in the one tick they happen.
    boolean waveWasOn = isWaveOn();
    boolean baseStood = hp > 0;
    for(Iterator<Attacker> it = attackers.iterator(); it.hasNext();) {
      Attacker attacker = it.next();
      attacker.step++;
      // An attacker reaching the last tile, the base, leaves the field and costs the base 10, so
      // it is never drawn on the base. With 35 tiles this comes 34 ticks after it entered.
      if(attacker.step == path.size() - 1) {
        it.remove();
        hp -= 10;
      }
    }
    // One attacker enters per tick, after the others have moved, so entrants stand one tile apart
    // and a new one is drawn on tile 0.
    if(waitingAttackers > 0) {
      waitingAttackers--;
      // Health grows with the wave: 10 in wave 1, 20 in wave 2.
      attackers.add(new Attacker(10 * wave));
    }
    for(Map.Entry<Point, Integer> tower : towers.entrySet()) {
      for(Attacker attacker : attackers) {
        // Distance is Euclidean in tiles: a diagonal neighbour (1.41) or a tile two away in a line
        // is in reach, a knight's move away (2.24) is not. Each tower hits only the first attacker
        // in reach, the earliest to enter, for 2 per id each tick.
        if(tower.getKey().distance(path.get(attacker.step)) <= 2) {
          attacker.hp -= 2 * tower.getValue();
          if(attacker.hp <= 0) {
            // The break right after this removal ends the loop over the list, so it never steps on
            // after the list has changed.
            attackers.remove(attacker);
            money += 5;
          }
          break;
        }
      }
    }
    redraw();
    // hp > 0 keeps the wave that brings the base down from unlocking a tower.
    if(waveWasOn && !isWaveOn() && hp > 0)
      unlockNextTower();
    if(baseStood && hp <= 0) {
      // With the attackers dropped nothing moves, and baseStood stays false from now on, so the
      // prompt comes once per fall.
      waitingAttackers = 0;
      attackers.clear();
      redraw();
      view.promptNewGame();
    }
  }

  /**
   * Unlock the next tower of the toolbar, until all are.
   */
  private void unlockNextTower() {
    if(unlockedTowers < TowerDefenseConstants.TOWERBAR_NB_TOWERS) {
      try {
        // The view takes a 0-based index: the first call passes 0, for tower 1.
        view.unlockTower(unlockedTowers++);
      } catch(UnknownTowerException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * Redraw the field with the base, the towers, the attackers and the money.
   */
  private void redraw() {
    view.refreshWindow();
    try {
      view.updateBase(BASE_X, BASE_Y, hp, baseSprite);
      for(Map.Entry<Point, Integer> tower : towers.entrySet())
        view.updateTowerField(tower.getKey().x, tower.getKey().y, towerSprites[tower.getValue() - 1], 0);
      for(Attacker attacker : attackers) {
        // On tile 0 there is no earlier tile, so from equals tile and atan2(0, 0) gives 0 degrees.
        Point from = path.get(Math.max(attacker.step - 1, 0));
        Point tile = path.get(attacker.step);
        float angle = (float) Math.toDegrees(Math.atan2(tile.y - from.y, tile.x - from.x));
        // Attackers exist only once wave is at least 1, so the index is never negative; sprites
        // repeat every four waves, wave 5 using the first again.
        view.updateAttackerField(tile, attacker.hp, attackerSprites[(wave - 1) % attackerSprites.length], angle);
      }
    } catch(WrongBasePositionException | WrongTowerPositionException | WrongAttackerPositionException
        | EmptySpriteException e) {
      throw new IllegalStateException(e);
    }
    view.updateMoney(money);
  }

  /**
   * An attacker on the field.
   */
  private static class Attacker {
    /** The attacker's position: its index in the path. */
    private int step = 0;
    /** The attacker's health. */
    private int hp;

    /**
     * Constructor. The attacker stands on the path's first tile.
     * @param hp The attacker's health
     */
    Attacker(int hp) {
      this.hp = hp;
    }
  }
}
