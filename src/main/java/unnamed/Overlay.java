/*
 * Timed text effects kept in one shared list: each new Overlay adds itself, updateEffects counts
 * every effect down and drops those below zero, and paintEffects draws the rest.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class Overlay {

    static final Vector effects = new Vector();

    int ticks;
    final int x;
    final int y;
    final String text;
    final boolean framed;

    Overlay(int ticks, int x, int y, String text, boolean framed) {
        this.ticks = ticks;
        this.x = x;
        this.y = y;
        this.text = text;
        this.framed = framed;
        effects.addElement(this);
    }

    static void updateEffects() {
        // Walks backwards so a removal does not shift elements still to be visited.
        for (int i = effects.size() - 1; i >= 0; i--) {
            // An effect made with ticks 2 survives two updates and is removed on the third.
            if (--((Overlay) effects.elementAt(i)).ticks < 0) {
                effects.removeElementAt(i);
            }
        }
    }

    static void paintEffects(Graphics g) {
        int h = BaseScreen.lineHeight;
        for (int i = 0; i < effects.size(); i++) {
            Overlay effect = (Overlay) effects.elementAt(i);
            if (effect.framed) {
                // The frame is 100 pixels wide centred on x and sits above y, with the text one
                // pixel below its top.
                BaseScreen.paintFrame(effect.x - 50, effect.y - h - 26, 100, h + 2, g);
            }
            Font.small.drawString(g, effect.text, effect.x, effect.y - h - 25, 2);
        }
    }
}
