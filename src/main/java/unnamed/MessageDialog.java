/*
 * Dialog that shows a word-wrapped message above up to three menu items. setMessage wraps the text
 * to the screen width minus 40 pixels and stores the items. render draws a framed box near the
 * bottom, then the centered lines, then the base dialog. render needs setMessage to have run
 * first, because lines starts null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends Dialog {

    private String[] lines;

    public final void setMessage(String message, MenuItem left, MenuItem center, MenuItem right) {
        lines = Font.body.wrap(message, Game.width - 40);
        this.leftItem = left;
        this.centerItem = center;
        this.rightItem = right;
    }

    public final void render(Graphics g) {
        BaseScreen.paintFrame(8, Game.height - 102, Game.width - 16, 69, g);
        // The first line sits half the line count above a fixed baseline, so the block stays
        // roughly centered. For example, 4 lines of height 10 start 20 pixels higher.
        int startY = Game.height - 25 - 50 - (lines.length >> 1) * Font.body.getHeight();
        for (int i = 0; i < lines.length; i++) {
            Font.body.drawString(g, lines[i], Game.centerX, startY, 2);
            startY += Font.body.getHeight();
        }
        super.render(g);
    }

    public final void step() {
        super.step();
    }
}
