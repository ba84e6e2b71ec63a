/*
 * Callback that opens the inbox of its RoomScreen through RoomScreen.openInbox.
 */
package unnamed;

final class MessagesCallback implements Callback {

    private RoomScreen room;

    MessagesCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        RoomScreen.openInbox(room);
    }
}
