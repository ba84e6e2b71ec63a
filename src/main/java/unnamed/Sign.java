/*
 * Base for a positioned sprite with an id; subclasses define per-update behaviour and drawing. The
 * direction argument is not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

abstract class Sign {

    int x;
    int y;
    final int spriteId;

    Sign(int spriteId, int x, int y, int direction) {
        this.spriteId = spriteId;
        this.x = x;
        this.y = y;
    }

    abstract void act();

    abstract void paintSprite(Graphics g);
}
