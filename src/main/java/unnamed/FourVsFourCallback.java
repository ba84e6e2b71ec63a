/*
 * Callback that sends Network.SIZE with value 8; the room argument is not kept.
 */
package unnamed;

final class FourVsFourCallback implements Callback {

    FourVsFourCallback(RoomScreen room) {
    }

    public final void execute() {
        Network.getInstance().send(Network.SIZE, 8);
    }
}
