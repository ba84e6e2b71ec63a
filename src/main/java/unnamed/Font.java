/*
 * Wraps a platform font with a fixed colour, giving four shared styles, anchored drawing and word
 * wrapping by pixel width.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class Font {

    static final Font body = new Font(0, 8, 0x000000);
    static final Font accent = new Font(1, 8, 0xc00000);
    static final Font small = new Font(0, 8, 0x0000c0);
    static final Font title = new Font(1, 0, 0xffffff);

    private final javax.microedition.lcdui.Font font;
    private final int color;

    private Font(int style, int size, int color) {
        // Face 0 is FACE_SYSTEM and style 1 is STYLE_BOLD; size 8 is SIZE_SMALL and size 0 is
        // SIZE_MEDIUM.
        font = javax.microedition.lcdui.Font.getFont(0, style, size);
        this.color = color;
    }

    // align: 0 left, 1 right, 2 centred
    void drawString(Graphics g, String s, int x, int y, int align) {
        g.setFont(font);
        g.setColor(color);
        // Anchors 20, 24 and 17 are TOP|LEFT, TOP|RIGHT and TOP|HCENTER.
        g.drawString(s, x, y, align == 0 ? 20 : align == 1 ? 24 : 17);
    }

    /**
     * Breaks at spaces: at each space and at the end, if the span since start is too wide and an
     * earlier space lies after start, the line is cut there. With "aa bb cc" and room for five
     * characters, the end check cuts "aa bb" and leaves "cc". A single word wider than width stays
     * whole, and empty text gives one empty line.
     */
    String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        int space = -1;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == ' ') {
                if (space > start && font.substringWidth(text, start, i - start) > width) {
                    lines.addElement(text.substring(start, space));
                    start = space + 1;
                }
                space = i;
            }
        }
        lines.addElement(text.substring(start));
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    int getHeight() {
        return font.getHeight();
    }
}
