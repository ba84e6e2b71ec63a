/*
 * Callback that sends Network.SIDE with the side opposite the player's slot parity.
 */
package unnamed;

final class ChangeTeamCallback implements Callback {

    private RoomScreen room;

    ChangeTeamCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        // % binds before ^, so slot 3 gives 3 % 2 = 1, then 1 ^ 1 = 0.
        Network.getInstance().send(Network.SIDE, room.mySlot % 2 ^ 1);
    }
}
