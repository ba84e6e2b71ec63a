/*
 * Dialog with a title and one text field near the bottom of the screen, set up by prompt with OK
 * and cancel callbacks and an input type. Each key goes to the field first and then to the command
 * items, and each step advances the cursor blink.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class InputDialog extends Dialog {

    final ChatInput textField = new ChatInput(null);
    private String title;

    InputDialog() {
        textField.active = true;
        textField.x = 12;
        // Layout is fixed from Game.height and Game.width at construction, so Game sets its size
        // before building this.
        textField.y = Game.height - 80;
        textField.width = Game.width - 24;
        textField.height = BaseScreen.lineHeight + 2;
    }

    // type: 0 plain text, 1 digits only, 3 shown as stars
    void prompt(String title, Callback ok, Callback cancel, int type) {
        this.title = title;
        textField.type = type;
        textField.setText("");
        leftItem = new MenuItem("OK", ok);
        // The centre command is the field's own delete item, which removes the last character.
        centerItem = textField.deleteCommand;
        rightItem = new MenuItem("Hủy", cancel);
    }

    void render(Graphics g) {
        BaseScreen.paintFrame(8, Game.height - 102, Game.width - 16, 69, g);
        Font.body.drawString(g, title, Game.centerX, Game.height - 98, 2);
        textField.paintInput(g);
        super.render(g);
    }

    void step() {
        textField.tick();
    }

    void handleKey(int k) {
        textField.onKey(k);
        super.handleKey(k);
    }
}
