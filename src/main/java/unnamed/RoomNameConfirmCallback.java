/*
 * Callback that closes the dialog and sends the input field's text with Network.NAME.
 */
package unnamed;

final class RoomNameConfirmCallback implements Callback {

    RoomNameConfirmCallback(RoomScreen room) {
    }

    public final void execute() {
        Game.closeDialog();
        Network.getInstance().send(Network.NAME, Game.inputDialog.textField.getText());
    }
}
