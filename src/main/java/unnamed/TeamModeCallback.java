/*
 * Callback that sends Network.MODE with value 0; the room argument is not kept.
 */
package unnamed;

final class TeamModeCallback implements Callback {

    TeamModeCallback(RoomScreen room) {
    }

    public final void execute() {
        Network.getInstance().send(Network.MODE, 0);
    }
}
