/*
 * Callback that opens the settings for the room screen it holds.
 */
package unnamed;

final class SettingsCallback implements Callback {

    private RoomScreen room;

    SettingsCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        RoomScreen.openSettings(room);
    }
}
