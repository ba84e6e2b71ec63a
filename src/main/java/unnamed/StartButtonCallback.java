/*
 * Callback that asks the room screen it holds to try starting the battle.
 */
package unnamed;

final class StartButtonCallback implements Callback {

    private RoomScreen room;

    StartButtonCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        room.tryStartBattle();
    }
}
