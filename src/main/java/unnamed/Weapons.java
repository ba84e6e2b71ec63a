/*
 * Names and 16-pixel icons for fourteen items, and a painter for a six-slot loadout grid with a
 * highlighted cursor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Weapons {

    static final int count = 6;
    static final String[] names = {
        "Đạn đôi", "Đạn lửa", "Đạn băng", "Đạn độc", "Tên lửa", "Bom chùm", "Khoan đất",
        "Dịch chuyển", "Khiên", "Bay", "Mưa đạn", "Sấm sét", "Hồi máu", "Tàng hình"
    };
    private static final Image icons = ImageLoader.load("/item/item.png");

    static void paintItem(int id, int x, int y, Graphics g) {
        // Icons are stacked down the sheet, so id picks the row; anchor 20 is TOP|LEFT.
        g.drawRegion(icons, 0, id * 16, 16, 16, 0, x, y, 20);
    }

    static void paintSlots(Graphics g, int[] loadout, int cursor, int x, int y) {
        for (int i = 0; i < count; i++) {
            // Slots form 3 columns by 2 rows of 18 pixels: i = 4 lands at column 1, row 1, so (x +
            // 18, y + 18).
            int slotX = x + i % 3 * 18;
            int slotY = y + i / 3 * 18;
            g.setColor(i == cursor ? 0xffff00 : 0x000000);
            g.drawRect(slotX, slotY, 17, 17);
            // A negative entry marks an empty slot and draws only its box.
            if (loadout[i] >= 0) {
                paintItem(loadout[i], slotX + 1, slotY + 1, g);
            }
        }
    }
}
