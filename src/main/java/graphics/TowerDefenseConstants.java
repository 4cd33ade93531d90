package graphics;

/**
 * Constants for the tower defense graphics. 
 */
public class TowerDefenseConstants {
  /** The speed of the main game loop ticker. */
  public static final int TICKER_SPEED = 500;
  
  /** Horizontal resolution. */
  public static final int RESOLUTION_X = 780;
  /** Vertical resolution. */
  public static final int RESOLUTION_Y = 750;

  /** Number of discrete slots of the field on the X axis. */
  public static final int GRID_WIDTH = 12;
  /** Number of discrete slots of the field on the Y axis. */
  public static final int GRID_HEIGHT = 9;
  
  // Tile sprites
  /** Field tile sprite. */
  public static final String FIELD_SPRITE = "../resources/tiles/fieldTile.png";
  /** Tile sprite. */
  public static final String TOWER_TO_TOP_SPRITE =
      "../resources/tiles/towerToTopTile.png";
  /** Tile sprite. */
  public static final String TOWER_TO_BOTTOM_SPRITE =
      "../resources/tiles/towerToBottomTile.png";
  /** Tile sprite. */
  public static final String TOWER_TO_LEFT_SPRITE =
      "../resources/tiles/towerToLeftTile.png";
  /** Tile sprite. */
  public static final String TOWER_TO_RIGHT_SPRITE =
      "../resources/tiles/towerToRightTile.png";
  /** A sprite used for rounded corners. */
  public static final String ROUND_TOP_LEFT_SPRITE =
      "../resources/tiles/roundTopLeftTile.png";
  /** A sprite used for rounded corners. */
  public static final String ROUND_TOP_RIGHT_SPRITE = "../resources/tiles/roundTopRightTile.png";
  /** A sprite used for rounded corners. */
  public static final String ROUND_BOTTOM_LEFT_SPRITE = "../resources/tiles/roundBottomLeftTile.png";
  /** A sprite used for rounded corners. */
  public static final String ROUND_BOTTOM_RIGHT_SPRITE =
      "../resources/tiles/roundBottomRightTile.png";
  
  /** Corner tile sprite. */
  public static final String TOWER_TO_TOP_LEFT_SPRITE =
      "../resources/tiles/towerToTopLeftTile.png";
  /** Corner tile sprite. */
  public static final String TOWER_TO_TOP_RIGHT_SPRITE =
      "../resources/tiles/towerToTopRightTile.png";
  /** Corner tile sprite. */
  public static final String TOWER_TO_BOTTOM_LEFT_SPRITE =
      "../resources/tiles/towerToBottomLeftTile.png";
  /** Corner tile sprite. */
  public static final String TOWER_TO_BOTTOM_RIGHT_SPRITE =
      "../resources/tiles/towerToBottomRightTile.png";
  
  /** Number of rows of the toolbar. */
  public static final int TOWERBAR_NB_ROWS = 4;
  /** Number of columns of the toolbar. */
  public static final int TOWERBAR_NB_COLUMNS = 2;
  /** Number of towers of the toolbar. */
  public static final int TOWERBAR_NB_TOWERS = 8;
  
  // Towers sprites
  /** Tower sprite. */
  public static final String TOWER1_SPRITE_PATH = "../resources/towers/tower1.png";
  /** Tower sprite. */
  public static final String TOWER2_SPRITE_PATH = "../resources/towers/tower2.png";
  /** Tower sprite. */
  public static final String TOWER3_SPRITE_PATH = "../resources/towers/tower3.png";
  /** Tower sprite. */
  public static final String TOWER4_SPRITE_PATH = "../resources/towers/tower4.png";
  /** Tower sprite. */
  public static final String TOWER5_SPRITE_PATH = "../resources/towers/tower5.png";
  /** Tower sprite. */
  public static final String TOWER6_SPRITE_PATH = "../resources/towers/tower6.png";
  /** Tower sprite. */
  public static final String TOWER7_SPRITE_PATH = "../resources/towers/tower7.png";
  /** Tower sprite. */
  public static final String TOWER8_SPRITE_PATH = "../resources/towers/tower8.png";
  
  // Attackers sprites
  /** Attacker sprite. */
  public static final String ATTACKER1_SPRITE_PATH = "../resources/attackers/attacker1.png";
  /** Attacker sprite. */
  public static final String ATTACKER2_SPRITE_PATH = "../resources/attackers/attacker2.png";
  /** Attacker sprite. */
  public static final String ATTACKER3_SPRITE_PATH = "../resources/attackers/attacker3.png";
  /** Attacker sprite. */
  public static final String ATTACKER4_SPRITE_PATH = "../resources/attackers/attacker4.png";
  
  // Base sprites
  /** Base sprite. */
  public static final String BASE_SPRITE_PATH = "../resources/base/base.png";
  
  /**
   * The class constructor is prohibited since this is a constants class.
   */
  private TowerDefenseConstants() {
    // The private constructor already blocks outside callers. Throwing here also stops
    // instantiation from inside this class or through reflection, so the class only ever serves as
    // a holder of static values.
    throw new AssertionError();
  }
}
