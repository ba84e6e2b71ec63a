/*
 * Callback that only closes the active dialog.
 */
package unnamed;

final class RoomNameCancelCallback implements Callback {

    RoomNameCancelCallback(RoomScreen room) {
    }

    public final void execute() {
        Game.closeDialog();
    }
}
