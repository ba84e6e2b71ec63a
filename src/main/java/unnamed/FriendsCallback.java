/*
 * Callback that opens the friends view through the static RoomScreen.openFriends.
 */
package unnamed;

final class FriendsCallback implements Callback {

    FriendsCallback(RoomScreen room) {
    }

    public final void execute() {
        RoomScreen.openFriends();
    }
}
