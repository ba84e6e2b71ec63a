/*
 * Callback that sends Network.SIZE with value 6; the room argument is not kept.
 */
package unnamed;

final class ThreeVsThreeCallback implements Callback {

    ThreeVsThreeCallback(RoomScreen room) {
    }

    public final void execute() {
        Network.getInstance().send(Network.SIZE, 6);
    }
}
