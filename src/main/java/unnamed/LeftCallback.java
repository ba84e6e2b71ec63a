/*
 * Callback that flips gun choosing on its RoomScreen each time it runs.
 */
package unnamed;

final class LeftCallback implements Callback {

    private RoomScreen room;

    LeftCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        RoomScreen.setChoosingGun(room, !RoomScreen.isChoosingGun(room));
    }
}
