package graphics;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * An icon that paints another icon turned by an angle about its centre.
 */
public class RotatedIcon implements Icon {
  /** The icon to turn. */
  private final Icon icon;
  /** The angle, in degrees. */
  private final double degrees;
  /** Whether this icon keeps the width and height of the turned icon. */
  private final boolean keepSize;

  /**
   * Constructor.
   * @param icon The icon to turn
   * @param degrees The angle, in degrees
   * @param keepSize True to keep the icon's own width and height, false to fit the turned icon
   */
  public RotatedIcon(Icon icon, double degrees, boolean keepSize) {
    this.icon = icon;
    this.degrees = degrees;
    this.keepSize = keepSize;
  }

  /**
   * @return The width of this icon.
   */
  @Override
  public int getIconWidth() {
    if(keepSize)
      return icon.getIconWidth();
    double radians = Math.toRadians(degrees);
    // Width of the box holding the turned icon: a 40 by 20 icon at 45 degrees needs 42.43, rounded
    // up to 43, and its height is the same.
    return (int) Math.ceil(Math.abs(icon.getIconWidth() * Math.cos(radians))
        + Math.abs(icon.getIconHeight() * Math.sin(radians)));
  }

  /**
   * @return The height of this icon.
   */
  @Override
  public int getIconHeight() {
    if(keepSize)
      return icon.getIconHeight();
    double radians = Math.toRadians(degrees);
    return (int) Math.ceil(Math.abs(icon.getIconWidth() * Math.sin(radians))
        + Math.abs(icon.getIconHeight() * Math.cos(radians)));
  }

  /**
   * Paint the turned icon with its centre at the centre of this icon.
   * @param c The component the icon is painted on
   * @param g The graphics context
   * @param x The X coordinate of this icon's top-left corner
   * @param y The Y coordinate of this icon's top-left corner
   */
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // A copy of the graphics context takes the translation and rotation, leaving the caller's
    // context as it was; the copy is disposed at the end.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.translate(x + getIconWidth() / 2.0, y + getIconHeight() / 2.0);
    g2.rotate(Math.toRadians(degrees));
    // Painting centred on the origin makes the rotation turn the icon about its own centre. With
    // keepSize, the corners of a turned non-square icon can fall outside this icon's bounds.
    icon.paintIcon(c, g2, -icon.getIconWidth() / 2, -icon.getIconHeight() / 2);
    g2.dispose();
  }
}
