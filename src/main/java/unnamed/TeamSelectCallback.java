/*
 * Callback bound to one Player that sends Network.KICK with its id; the room argument is not kept.
 */
package unnamed;

final class TeamSelectCallback implements Callback {

    private final Player player;

    TeamSelectCallback(RoomScreen room, Player player) {
        this.player = player;
    }

    public final void execute() {
        Network.getInstance().send(Network.KICK, player.id);
    }
}
