/*
 * Callback that shows the main menu for the room screen it holds.
 */
package unnamed;

final class MenuCallback implements Callback {

    private RoomScreen room;

    MenuCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        RoomScreen.showMainMenu(room);
    }
}
