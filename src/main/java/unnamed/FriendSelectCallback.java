/*
 * Callback bound to one Player that sends Network.FRIEND with that player's id; the room argument
 * is not kept.
 */
package unnamed;

final class FriendSelectCallback implements Callback {

    private final Player player;

    FriendSelectCallback(RoomScreen room, Player player) {
        this.player = player;
    }

    public final void execute() {
        Network.getInstance().send(Network.FRIEND, player.id);
    }
}
