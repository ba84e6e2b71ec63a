/*
 * Callback that sends Network.SIZE with value 4; the room argument is not kept.
 */
package unnamed;

final class TwoVsTwoCallback implements Callback {

    TwoVsTwoCallback(RoomScreen room) {
    }

    public final void execute() {
        Network.getInstance().send(Network.SIZE, 4);
    }
}
