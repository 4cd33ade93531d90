package graphics;

import graphics.exceptions.EmptySpriteException;
import graphics.exceptions.UnknownTowerException;
import graphics.exceptions.WrongAttackerPositionException;
import graphics.exceptions.WrongBasePositionException;
import graphics.exceptions.WrongTowerPositionException;

import java.awt.geom.Point2D;
import java.io.IOException;

import javax.swing.ImageIcon;

/**
 * A tower defense game view.<br>
 * This object is tower defense's view part of the MVC architecture.
 */
public class TowerDefenseView {
  /** The tower defense graphics. */
  private TowerDefenseGraphics graphics;
  
  /**
   * Constructor.
   * @param handler Events handler interface
   * @throws IOException If some sprites used to display graphics are not found
   */
  public TowerDefenseView (TowerDefenseEventsHandlerInterface handler) throws IOException {
    // Building the graphics opens the window immediately. A missing sprite file surfaces here as
    // IOException.
    this.graphics = new TowerDefenseGraphics(handler, this);    
  }
      
  /**
   * Update an attacker on the tower defense field.
   * @param position Attacker position
   * @param hp Attacker health
   * @param newSprite Attacker sprite
   * @param angle Sprite rotation
   * @throws WrongAttackerPositionException If the attacker is on a wrong position.
   * @throws EmptySpriteException If the sprite is null.
   */
  public void updateAttackerField(Point2D position, float hp, ImageIcon newSprite, float angle) throws WrongAttackerPositionException, EmptySpriteException {
    // The sprite is checked before the position, so a null sprite is reported even when the
    // position is also wrong.
    if(newSprite == null)
      throw new EmptySpriteException();
    
    // Throw an exception if coordinates are not valid
    int x = (int) position.getX(), y = (int) position.getY();
    if(x < 0 || x >= TowerDefenseConstants.GRID_WIDTH)
      throw new WrongAttackerPositionException();
    if(y < 0 || y >= TowerDefenseConstants.GRID_HEIGHT)
      throw new WrongAttackerPositionException();
    
    // Change view
    graphics.getTowerDefenseField().setContinuous(newSprite, angle, position);
  }

  /**
   * Update a tower belonging to the tower defense field. 
   * @param x The x position of the tower in the field.
   * @param y The y position of the tower in the field.
   * @param newSprite Tower sprite
   * @param angle Sprite rotation
   * @throws WrongTowerPositionException If the tower is on a wrong position.
   * @throws EmptySpriteException If the sprite is null.
   */
  public void updateTowerField(int x, int y, ImageIcon newSprite, float angle) throws WrongTowerPositionException, EmptySpriteException {
    if(newSprite == null)
      throw new EmptySpriteException();

    // Throw an exception if coordinates are not valid
    if(x < 0 || x >= TowerDefenseConstants.GRID_WIDTH)
      throw new WrongTowerPositionException();
    if(y < 0 || y >= TowerDefenseConstants.GRID_HEIGHT)
      throw new WrongTowerPositionException();
    
    // Change view
    graphics.getTowerDefenseField().setDiscrete(newSprite, angle, x, y);
  }
  
  /**
   * Update the base.
   * @param x X coordinate of the base.
   * @param y Y coordinate of the base.
   * @param hp Base health
   * @param newSprite Base sprite
   * @throws WrongBasePositionException If the base is on a wrong position.
   * @throws EmptySpriteException If the sprite is null.
   */
  public void updateBase(int x, int y, float hp, ImageIcon newSprite) throws WrongBasePositionException, EmptySpriteException {
    if(newSprite == null)
      throw new EmptySpriteException();
    
    // Throw an exception if coordinates are not valid
    if(x < 0 || x >= TowerDefenseConstants.GRID_WIDTH)
      throw new WrongBasePositionException();
    if(y < 0 || y >= TowerDefenseConstants.GRID_HEIGHT)
      throw new WrongBasePositionException();
    
    // Change view
    graphics.getTowerDefenseToolbar().setHP((int) hp);
    // The base is always drawn unrotated.
    graphics.getTowerDefenseField().setDiscrete(newSprite, 0.0f, x, y);
  }

  /**
   * Update the player's money.
   * @param money Amount of money.
   */
  public void updateMoney(float money) {
    graphics.getTowerDefenseToolbar().setMoney(money);
  }
  
  /**
   * Unlock a tower in the tower toolbar.
   * @param towerIndex The tower index. Towers go from 0 to nbTowers - 1.
   * @throws UnknownTowerException If the towerIndex does not correspond to an existing tower.
   */
  public void unlockTower(int towerIndex) throws UnknownTowerException {
    // Only the upper bound maps to UnknownTowerException. Callers must also keep the index
    // non-negative.
    if(towerIndex >= TowerDefenseConstants.TOWERBAR_NB_TOWERS)
      throw new UnknownTowerException();
    graphics.getTowerDefenseToolbar().unlockTower(towerIndex);
  }
  
  /** 
   * Refresh the tower defense game graphics.
   */
  public void refreshWindow() {
    graphics.refresh();
  }
  
  /**
   * Show a dialog asking whether to start a new game.
   */
  public void promptNewGame() {
    graphics.promptNewGame();
  }

}
