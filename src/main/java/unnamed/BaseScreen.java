/*
 * Shared base for the game's screens, with static key state and drawing helpers. start closes any
 * dialog, then onEnter makes the screen Game.screen. handleKey sends keys to an open dialog first
 * and otherwise to the screen's three soft-key commands through fire. Subclasses implement
 * updateState and draw their content before calling super.paint, so the command bar is painted
 * over the bottom of the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

abstract class BaseScreen implements Screen {

    // 0 up, 1 down, 2 left, 3 right
    static boolean[] keyPressed = new boolean[4];
    /**
     * Read once when the class loads, so the command bar's height follows the body font even
     * though its labels are drawn with the title font.
     */
    static int lineHeight = Font.body.getHeight();

    /**
     * Soft-key commands drawn in the bottom bar and run by handleKey; a null leaves that position
     * blank and its key inert.
     */
    MenuItem leftCommand;
    MenuItem centerCommand;
    MenuItem rightCommand;

    static void resetKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
        }
    }

    static void paintFrame(int x, int y, int w, int h, Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(x, y, w, h);
        g.setColor(0x000000);
        // MIDP drawRect covers one pixel more than its width and height, so w - 1 and h - 1 keep
        // the outline on the edge of the filled area.
        g.drawRect(x, y, w - 1, h - 1);
    }

    static void paintBackground(Graphics g) {
        g.setColor(0x3070b0);
        g.fillRect(0, 0, Game.width, Game.height);
    }

    static void paintCommands(MenuItem left, MenuItem center, MenuItem right, Graphics g) {
        // The bar is lineHeight + 2 tall at the bottom of the screen, and labels sit one pixel
        // below its top.
        int y = Game.height - lineHeight - 2;
        g.setColor(0x000000);
        g.fillRect(0, y, Game.width, lineHeight + 2);
        // With the order left, right, center, index i is also drawString's last argument and picks
        // x: 2 for left, Game.width - 2 for right, Game.centerX for center.
        MenuItem[] items = {left, right, center};
        for (int i = 0; i < 3; i++) {
            if (items[i] != null) {
                Font.title.drawString(g, items[i].label, i == 0 ? 2 : i == 1 ? Game.width - 2 : Game.centerX, y + 1, i);
            }
        }
    }

    static void fire(int k, MenuItem left, MenuItem center, MenuItem right) {
        // Key codes -6, -5 and -7 pick the left, center and right command; any other code fires
        // nothing.
        MenuItem item = k == -6 ? left : k == -5 ? center : k == -7 ? right : null;
        if (item != null) {
            item.callback.execute();
        }
    }

    public void start() {
        Game.closeDialog();
        onEnter();
    }

    public void clear() {
        Game.closeDialog();
    }

    void onEnter() {
        Game.screen = this;
    }

    void updateInput() {
    }

    abstract void updateState();

    void paint(Graphics g) {
        paintCommands(leftCommand, centerCommand, rightCommand, g);
    }

    void handleKey(int k) {
        // While a dialog is open it takes every key, so the screen's own commands cannot fire
        // underneath it.
        if (Game.activeDialog != null) {
            Game.activeDialog.handleKey(k);
        } else {
            fire(k, leftCommand, centerCommand, rightCommand);
        }
    }
}
