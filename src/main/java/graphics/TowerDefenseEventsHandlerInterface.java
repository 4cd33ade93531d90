package graphics;

/**
 * Interface to be implemented by classes that handle the events of the tower defense game graphics.
 */
public interface TowerDefenseEventsHandlerInterface {
  /** 
   * Event called when the player starts a new game.
   */
  public void startNewGame();
  
  /** 
   * Event called when the player moves a tower onto the field.
   * @param x The tower field X position to move the tower to
   * @param y The tower field Y position to move the tower to
   * @param towerId The tower's id
   */
  public void moveTowerToField(int x, int y, int towerId);

  /** 
   * Event called when the player clicks on the launch new wave button.
   */
  public void launchWave();  
}
