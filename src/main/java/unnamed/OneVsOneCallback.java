/*
 * Callback that sends Network.SIZE with value 2; the room argument is not kept.
 */
package unnamed;

final class OneVsOneCallback implements Callback {

    OneVsOneCallback(RoomScreen room) {
    }

    public final void execute() {
        Network.getInstance().send(Network.SIZE, 2);
    }
}
