/*
 * Callback that only closes the active dialog; the room argument is not kept.
 */
package unnamed;

final class BetCancelCallback implements Callback {

    BetCancelCallback(RoomScreen room) {
    }

    public final void execute() {
        Game.closeDialog();
    }
}
