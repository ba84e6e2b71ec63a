/*
 * Static store for fourteen Item slots, the last kept loadout array, and painters for the item
 * bar, a framed panel and the HUD strip. load returns the kept array once keep has been called,
 * otherwise the caller's array.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class Loadout {

    /**
     * Fourteen matches the HUD cursor range 0 to 13 and the length of Weapons.names.
     */
    private static final Item[] items = new Item[14];
    private static int[] chosen;

    static {
        for (int i = 0; i < 14; i++) {
            items[i] = new Item();
        }
    }

    static int[] load(int[] loadout) {
        return chosen == null ? loadout : chosen;
    }

    static void keep(int[] loadout) {
        chosen = loadout;
    }

    static Item getItem(int id) {
        return items[id];
    }

    static void paintBar(int x, int y, Graphics g) {
        g.setColor(0x604020);
        g.fillRect(x, y, Game.width - 2 * x, 50);
    }

    static void paintPanel(byte style, int x, int y, Graphics g) {
        BaseScreen.paintFrame(x, y, Game.width - 2 * x, 20 + style * 20, g);
    }

    static void paintHud(HudBar hud, int x, int y, Graphics g) {
        for (int i = 0; i < 14; i++) {
            // Each icon steps 16 pixels, so the strip spans 224 pixels, the same as HudBar.width.
            Weapons.paintItem(i, x + i * 16, y, g);
        }
        // The highlight shows while blink is 0 to 4, half of HudBar's ten-step cycle.
        if (hud.blink < 5) {
            g.setColor(0xff0000);
            g.drawRect(x + hud.item * 16, y, 15, 15);
        }
        // The selected item's name is centred under the strip.
        Font.body.drawString(g, Weapons.names[hud.item], Game.centerX, y + 18, 2);
    }
}
