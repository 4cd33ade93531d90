package graphics;

import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Class managing the display of the entire tower defense game. 
 */
public class TowerDefenseGraphics {
  /** The main window. */
  private final JFrame mainFrame;
  /** The window's main field where the game takes place. */
  private final TowerDefenseField field;
  /** The window's toolbar. */
  private final TowerDefenseToolbar toolbar;
  /** Events handler. */
  private final TowerDefenseEventsHandlerInterface handler;
  
  /**
   * Constructor.
   * @param handler Events handler.
   * @param view The view creating these graphics
   * @throws IOException If the path to a sprite is wrong.
   */
  public TowerDefenseGraphics(TowerDefenseEventsHandlerInterface handler, TowerDefenseView view) throws IOException {
    // Initialize attributes and intermediate components 
    this.handler = handler;
    mainFrame = new JFrame("Tower Defense");
    field = new TowerDefenseField(handler);
    toolbar = new TowerDefenseToolbar(handler);
    
    // Setup components
    JPanel gamePane = new JPanel();
    // PAGE_AXIS stacks the field above the toolbar.
    gamePane.setLayout(new BoxLayout(gamePane, BoxLayout.PAGE_AXIS));
    gamePane.add(field);
    gamePane.add(toolbar);
    mainFrame.add(gamePane);
    mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    mainFrame.setResizable(false);
    // pack sizes the window from the tiles' preferred sizes and must run before setVisible.
    // Keeping the frame non-resizable holds the tile grid at that size.
    mainFrame.pack();
    mainFrame.setVisible(true);
  }
    
  /**
   * Get this class' field.
   */
  public TowerDefenseField getTowerDefenseField() {
    return field;
  }
  
  /**
   * Get this class' field toolbar.
   */
  public TowerDefenseToolbar getTowerDefenseToolbar() {
    return toolbar;
  }
  
  /**
   * Refresh the graphics.
   */
  public void refresh() {
    field.refresh();

  }
  
  /**
   * Prompt a dialog asking the user if it wants to start a new game. If it does, starts a new
   * game, otherwise exits the application.
   */
  public void promptNewGame() {
    int ret = JOptionPane.showConfirmDialog(mainFrame, "Do you want to start a new game ?");
    // OK_OPTION equals YES_OPTION, so "Yes" starts a game. No, Cancel or closing the dialog all
    // exit.
    if(ret == JOptionPane.OK_OPTION)
      handler.startNewGame();
    else
      System.exit(0);
  }
}
