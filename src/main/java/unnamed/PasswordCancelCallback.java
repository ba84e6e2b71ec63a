/*
 * Callback that only closes the active dialog.
 */
package unnamed;

final class PasswordCancelCallback implements Callback {

    PasswordCancelCallback(RoomScreen room) {
    }

    public final void execute() {
        Game.closeDialog();
    }
}
