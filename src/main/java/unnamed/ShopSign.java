/*
 * Shop sign that draws an animated sprite and pops up a purchase prompt when the current user
 * comes within 30 pixels on both axes. act opens at most one ShopDialog per approach. dialogOpen
 * stays true until the user walks away, so a new dialog opens only after leaving and coming back.
 * The dialog is dropped once it reports it has expired.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopSign extends Sign {

    private ShopDialog shopDialog;

    private boolean dialogOpen = false;

    public ShopSign(int type, int x, int y) {
        super(15, x, y, 0);
    }

    public final void act() {
        if (Math.abs(TerrainMidlet.currentUser.x - x) < 30
                && Math.abs(TerrainMidlet.currentUser.y - y) < 30) {
            if (!dialogOpen && shopDialog == null) {
                dialogOpen = true;
                shopDialog = new ShopDialog(20, "Bạn muốn mua gì không ?");
                shopDialog.setPosition(x, y - 45);
            }
        } else {
            dialogOpen = false;
        }
        // Clearing the expired dialog lets the next approach create a new one.
        if (shopDialog != null && shopDialog.expired()) {
            shopDialog = null;
        }
    }

    public final void paintSprite(Graphics g) {
        // Drawing is skipped when the sign lies more than 20 pixels outside the camera's
        // horizontal view.
        if (x + 20 < Camera.x || x - 20 > Camera.x + Game.width) {
            return;
        }
        // The frame flips every five ticks: tick%10/5 is 0 or 1, and shifting it gives source y 0
        // or 32. Anchor 33 is HCENTER|BOTTOM.
        g.drawRegion(Sprites.npc[spriteId], 0, Game.tick % 10 / 5 << 5, 22, 32, 0, x, y + 2, 33);
        if (shopDialog != null) {
            shopDialog.draw(g);
        }
    }
}
