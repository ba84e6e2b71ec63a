/*
 * Callback that sends Network.MODE with value 1; TeamModeCallback sends 0.
 */
package unnamed;

final class FreeModeCallback implements Callback {

    FreeModeCallback(RoomScreen room) {
    }

    public final void execute() {
        Network.getInstance().send(Network.MODE, 1);
    }
}
