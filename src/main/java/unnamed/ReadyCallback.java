/*
 * Callback that passes the room screen it holds to RoomScreen.toggleReady.
 */
package unnamed;

final class ReadyCallback implements Callback {

    private RoomScreen room;

    ReadyCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        RoomScreen.toggleReady(room);
    }
}
