/*
 * Callback that turns off both item and gun choosing on the RoomScreen it was built with.
 */
package unnamed;

final class BackCallback implements Callback {

    private RoomScreen room;

    BackCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        RoomScreen.setChoosingItem(room, false);
        RoomScreen.setChoosingGun(room, false);
    }
}
