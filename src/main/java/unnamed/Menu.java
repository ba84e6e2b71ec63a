/*
 * List dialog: showMenu installs a vector of MenuItem and makes this the active dialog. Keys -1
 * and -2 move the selection within the list; -5 and -6 close the menu and run the selected item's
 * callback, and -7 only closes it. The menu closes before the callback, so a callback can open its
 * own dialog.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class Menu extends Dialog {

    private Vector items;
    int selected;

    Menu() {
        // These items have null callbacks and only label the commands; handleKey here never calls
        // the base handler.
        leftItem = new MenuItem("Chọn", null);
        rightItem = new MenuItem("Đóng", null);
    }

    void showMenu(Vector items, int selected) {
        this.items = items;
        this.selected = selected;
        Game.activeDialog = this;
    }

    void handleKey(int k) {
        if (k == -1 && selected > 0) {
            selected--;
        } else if (k == -2 && selected < items.size() - 1) {
            selected++;
        } else if (k == -5 || k == -6 || k == -7) {
            Game.closeDialog();
            if (k != -7) {
                ((MenuItem) items.elementAt(selected)).callback.execute();
            }
        }
    }

    void render(Graphics g) {
        int h = BaseScreen.lineHeight;
        // The list ends a line plus 8 above the bottom: with lineHeight 12, five items and height
        // 320, y = 320 - 72 - 8 = 240.
        int y = Game.height - h * (items.size() + 1) - 8;
        BaseScreen.paintFrame(8, y - 4, Game.width - 16, h * items.size() + 8, g);
        for (int i = 0; i < items.size(); i++) {
            Font.body.drawString(g, (i == selected ? "> " : "  ") + ((MenuItem) items.elementAt(i)).label, 14, y + i * h, 0);
        }
        super.render(g);
    }
}
