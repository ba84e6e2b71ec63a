/*
 * Single-line text field that appends typed characters, removes the last one when run as a
 * callback, and draws itself with a blinking cursor. Its deleteCommand wraps this object, so
 * choosing that command calls execute. The owner argument is not kept; position, size, type and
 * active are set by the holder.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ChatInput implements Callback {

    int x;
    int y;
    int width;
    int height;
    boolean active;
    int type;
    final MenuItem deleteCommand = new MenuItem("Xóa", this);
    private String text = "";
    private int blink;

    ChatInput(BaseScreen owner) {
    }

    String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
    }

    void onKey(int k) {
        // Only codes 32 and up are typed, so negative key codes such as arrows never add text;
        // with type 1 only '0' to '9' pass.
        if (active && k >= 32 && (type != 1 || k >= '0' && k <= '9')) {
            text += (char) k;
        }
    }

    public void execute() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
    }

    void tick() {
        blink++;
    }

    void paintInput(Graphics g) {
        BaseScreen.paintFrame(x, y, width, height, g);
        String shown = text;
        // Type 3 draws one star per character while the stored text stays as typed.
        if (type == 3) {
            shown = "";
            for (int i = 0; i < text.length(); i++) {
                shown += "*";
            }
        }
        // The cursor bar shows for 5 of every 10 ticks.
        Font.body.drawString(g, blink % 10 < 5 ? shown + "|" : shown, x + 2, y + 1, 0);
    }
}
