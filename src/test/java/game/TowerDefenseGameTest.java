package game;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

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
   * The started game shows its money and the base's health.
   */
  @Test
  public void startedGameShowsMoneyAndHealth() throws Exception {
    TowerDefenseGame.main(new String[0]);
    assertTrue(shows("20.0 $"));
    assertTrue(shows("HP: 100"));
  }
}
