/*
 * Callback that closes the dialog and sends the input field's text with Network.PASSWORD.
 */
package unnamed;

final class PasswordConfirmCallback implements Callback {

    PasswordConfirmCallback(RoomScreen room) {
    }

    public final void execute() {
        Game.closeDialog();
        Network.getInstance().send(Network.PASSWORD, Game.inputDialog.textField.getText());
    }
}
