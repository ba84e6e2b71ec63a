/*
 * Framed line of text with a lifetime: expired counts down one tick per call and reports true once
 * below zero, and draw centres a 150-pixel frame on the set position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShopDialog {

    private int ticks;
    private final String text;
    private int x;
    private int y;

    ShopDialog(int ticks, String text) {
        this.ticks = ticks;
        this.text = text;
    }

    void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    boolean expired() {
        // Each call uses up a tick, so two calls per update halve the life.
        return --ticks < 0;
    }

    void draw(Graphics g) {
        BaseScreen.paintFrame(x - 75, y - 10, 150, BaseScreen.lineHeight + 4, g);
        Font.body.drawString(g, text, x, y - 8, 2);
    }
}
