/*
 * Walkable screen: each update moves the local player 6 pixels per held flag 2 or 3, puts them at
 * the shop's height, centres the camera on them and lets the shop act.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class Town extends BaseScreen {

    private final ShopSign shop = new ShopSign(0, 100, Game.height - 60);

    Town() {
        // Needs Game.lobbyScreen, which Game builds before Town.
        leftCommand = new MenuItem("Đấu trường", new StartCallback(Game.lobbyScreen));
    }

    void updateState() {
        Player user = TerrainMidlet.currentUser;
        if (keyPressed[2]) {
            user.x -= 6;
        }
        if (keyPressed[3]) {
            user.x += 6;
        }
        resetKeys();
        user.y = shop.y;
        // Puts the player at screen centre: with x 300 and centerX 120, Camera.x is 180.
        Camera.x = user.x - Game.centerX;
        shop.act();
    }

    void paint(Graphics g) {
        Player user = TerrainMidlet.currentUser;
        paintBackground(g);
        // World objects are drawn shifted by the camera; the shift is undone before the name so it
        // stays fixed on screen.
        g.translate(-Camera.x, 0);
        shop.paintSprite(g);
        Icon.drawIcon(user.avatar, Game.tick % 4, user.x, user.y, 0, g);
        g.translate(Camera.x, 0);
        Font.title.drawString(g, user.name, 4, 4, 0);
        super.paint(g);
    }
}
