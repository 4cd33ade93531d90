package graphics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is the toolbar used by the player to play the game.
 */
public class TowerDefenseToolbar extends JPanel {
  /** A button to launch the next attacker wave. */
  private final JButton launchWaveButton;
  /** A text field to display the player's amount of money. */
  private final JLabel moneyField;
  /** A text field to display the base's health. */
  private final JLabel healthBar;
  /** Components containers. */
  private final JPanel towersField;
  
  /** Tower components (these are also contained in the field, see {@link #towersField}). */
  private ArrayList<TowerDefenseTower> towers = new ArrayList<TowerDefenseTower>();
  
  /**
   * Constructor. Creates box layout and components (button, field status, field towers).
   * @param handler Events handler
   * @throws IOException If a sprite is wrong
   */
  public TowerDefenseToolbar(TowerDefenseEventsHandlerInterface handler) throws IOException {
    // Initialize components
    launchWaveButton = createLaunchWaveButton(handler);
    moneyField = createMoneyField();
    healthBar = createHPField();
    towersField = createTowersField();
    
    // Setup main component (this)
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    // Rigid areas give fixed horizontal gaps of 20 and 100 pixels between the groups.
    add(Box.createRigidArea(new Dimension(20, 0)));
    add(launchWaveButton);
    add(Box.createRigidArea(new Dimension(100, 0)));
    // Zero rows and one column lets any number of rows stack, so money shows above HP.
    JPanel status = new JPanel(new GridLayout(0,1));
    add(status);
    status.add(moneyField);
    status.add(healthBar);
    add(Box.createRigidArea(new Dimension(100, 0)));
    add(towersField);
  }

  /**
   * Create and instantiate the active launch wave button.
   * @param handler Callback interface to call when the user clicks on the button.
   */
  private JButton createLaunchWaveButton(final TowerDefenseEventsHandlerInterface handler) {
    JButton button = new JButton("Launch New Wave");
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        handler.launchWave();
      }
    });
    return button;
  }

  /**
   * Create and instantiate the money status field.
   */
  private JLabel createMoneyField() {
    JLabel moneyField = new JLabel("0 $");
    moneyField.setFont(new Font("Verdana", Font.BOLD, 36));
    return moneyField;
  }

  /**
   * Create and instantiate the health status field.
   */
  private JLabel createHPField() {
    JLabel hpField = new JLabel("HP: 0");
    hpField.setFont(new Font("Verdana", Font.BOLD, 28));
    return hpField;
  }
  
  /**
   * Create and instantiate the tower field.
   */  
  private JPanel createTowersField() throws IOException {
    JPanel towersField = new JPanel(new GridBagLayout());
    // One constraints object is reused. GridBagLayout copies it on each add, so changing it
    // afterwards does not move earlier towers. fill, set once, stays BOTH for all eight.
    GridBagConstraints gridcon = new GridBagConstraints();
            
    // Add each tower to the toolbar
    TowerDefenseTower toolTower1 = new TowerDefenseTower(TowerDefenseConstants.TOWER1_SPRITE_PATH, 1);
    gridcon.fill = GridBagConstraints.BOTH;
    gridcon.gridx = 0;
    gridcon.gridy = 0;
    towersField.add(toolTower1, gridcon);
    // The order of towers.add fixes the index used by unlockTower. Index 0 is tower id 1, and
    // index 7 is id 8.
    towers.add(toolTower1);
    
    TowerDefenseTower toolTower2 = new TowerDefenseTower(TowerDefenseConstants.TOWER2_SPRITE_PATH, 2);
    gridcon.gridx = 1;
    gridcon.gridy = 0;
    towersField.add(toolTower2, gridcon);
    towers.add(toolTower2);
    
    TowerDefenseTower toolTower3 = new TowerDefenseTower(TowerDefenseConstants.TOWER3_SPRITE_PATH, 3);
    gridcon.gridx = 2;
    gridcon.gridy = 0;
    towersField.add(toolTower3, gridcon);
    towers.add(toolTower3);
    
    TowerDefenseTower toolTower4 = new TowerDefenseTower(TowerDefenseConstants.TOWER4_SPRITE_PATH, 4);
    gridcon.gridx = 3;
    gridcon.gridy = 0;
    towersField.add(toolTower4, gridcon);
    towers.add(toolTower4);

    TowerDefenseTower toolTower5 = new TowerDefenseTower(TowerDefenseConstants.TOWER5_SPRITE_PATH, 5);
    // gridy 1 starts the second row, so the icons form a grid four wide and two high.
    gridcon.gridx = 0;
    gridcon.gridy = 1;
    towersField.add(toolTower5, gridcon);
    towers.add(toolTower5);
    
    TowerDefenseTower toolTower6 = new TowerDefenseTower(TowerDefenseConstants.TOWER6_SPRITE_PATH, 6);
    gridcon.gridx = 1;
    gridcon.gridy = 1;
    towersField.add(toolTower6, gridcon);
    towers.add(toolTower6);
    
    TowerDefenseTower toolTower7 = new TowerDefenseTower(TowerDefenseConstants.TOWER7_SPRITE_PATH, 7);
    gridcon.gridx = 2;
    gridcon.gridy = 1;
    towersField.add(toolTower7, gridcon);
    towers.add(toolTower7);
    
    TowerDefenseTower toolTower8 = new TowerDefenseTower(TowerDefenseConstants.TOWER8_SPRITE_PATH, 8);
    gridcon.gridx = 3;
    gridcon.gridy = 1;
    towersField.add(toolTower8, gridcon);
    towers.add(toolTower8);
    
    return towersField;
  }
  
  /**
   * Set the money amount to display.
   * @param amount The value to display
   */
  public void setMoney(float amount) {
    // A float prints with a decimal part, so 150f shows as "150.0 $".
    moneyField.setText(amount + " $"); 
  }
  
  /**
   * Set the base HP to display. Negative values are displayed as 0.
   * @param hp The value to display
   */
  public void setHP(int hp) {
    // Clamps so the label never shows a negative HP.
    if(hp < 0)
      healthBar.setText("HP: " + 0);
    else
      healthBar.setText("HP: " + hp); 
  }
  
  /**
   * Unlock an item the player can use.
   * @param towerIndex The index of the tower in the toolbar
   */
  public void unlockTower(int towerIndex) {
    // The index must be between 0 and 7. Anything else throws IndexOutOfBoundsException from the
    // list.
    towers.get(towerIndex).unlock();
  }
}
