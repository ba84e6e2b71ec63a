/*
 * Callback bound to one Player that sends Network.RECORD with its id; the room argument is not
 * kept.
 */
package unnamed;

final class PlayerSelectCallback implements Callback {

    private final Player player;

    PlayerSelectCallback(RoomScreen room, Player player) {
        this.player = player;
    }

    public final void execute() {
        Network.getInstance().send(Network.RECORD, player.id);
    }
}
