/*
 * Image table with sixteen slots, of which only slot 15 is loaded here.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class Sprites {

    static final Image[] npc = new Image[16];

    static {
        npc[15] = ImageLoader.load("/npc/15.png");
    }
}
