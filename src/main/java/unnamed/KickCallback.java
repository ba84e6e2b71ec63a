/*
 * Callback that opens the team menu on the room screen it holds.
 */
package unnamed;

final class KickCallback implements Callback {

    private RoomScreen room;

    KickCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        room.openTeamMenu();
    }
}
