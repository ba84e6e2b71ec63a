/*
 * Callback that reads the input dialog's text, closes the dialog, and sends the text as an integer
 * with Network.BET unless the field was empty.
 */
package unnamed;

final class BetConfirmCallback implements Callback {

    BetConfirmCallback(RoomScreen room) {
    }

    public final void execute() {
        String text = Game.inputDialog.textField.getText();
        Game.closeDialog();
        if (!text.equals("")) {
            Network.getInstance().send(Network.BET, Integer.parseInt(text));
        }
    }
}
