/*
 * Base for overlays drawn over the current screen: it paints three command items and passes keys
 * to BaseScreen.fire with them; step does nothing unless a subclass overrides it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

class Dialog {

    MenuItem leftItem;
    MenuItem centerItem;
    MenuItem rightItem;

    void render(Graphics g) {
        BaseScreen.paintCommands(leftItem, centerItem, rightItem, g);
    }

    void step() {
    }

    void handleKey(int k) {
        BaseScreen.fire(k, leftItem, centerItem, rightItem);
    }
}
