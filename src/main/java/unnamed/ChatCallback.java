/*
 * Callback that makes the room screen it holds send its chat.
 */
package unnamed;

final class ChatCallback implements Callback {

    private RoomScreen room;

    ChatCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        room.sendChat();
    }
}
