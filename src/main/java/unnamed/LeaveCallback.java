/*
 * Callback that calls RoomScreen.exitRoom; the room argument is not kept.
 */
package unnamed;

final class LeaveCallback implements Callback {

    LeaveCallback(RoomScreen room) {
    }

    public final void execute() {
        RoomScreen.exitRoom();
    }
}
