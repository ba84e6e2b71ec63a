/*
 * Draws one 24-pixel cell from the icon sheet: id picks the row and frame the column; anchor 33 is
 * BOTTOM|HCENTER, so (x, y) is the cell's bottom centre.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Icon {

    private static final Image sheet = ImageLoader.load("/gui/icon.png");

    static void drawIcon(int id, int frame, int x, int y, int transform, Graphics g) {
        g.drawRegion(sheet, frame * 24, id * 24, 24, 24, transform, x, y, 33);
    }
}
