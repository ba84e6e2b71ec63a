/*
 * Callback that opens the player menu on the room screen it holds.
 */
package unnamed;

final class AchievementsCallback implements Callback {

    private RoomScreen room;

    AchievementsCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        room.openPlayerMenu();
    }
}
