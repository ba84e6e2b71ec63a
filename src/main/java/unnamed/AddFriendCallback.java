/*
 * Callback that opens the friend menu on the room screen it holds.
 */
package unnamed;

final class AddFriendCallback implements Callback {

    private RoomScreen room;

    AddFriendCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        room.openFriendMenu();
    }
}
