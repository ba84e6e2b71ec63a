/*
 * Room settings menu: openFor stores the room and shows five items that all point back to this
 * object, so one execute serves them all.
 */
package unnamed;

import java.util.Vector;

final class Settings implements Callback {

    private RoomScreen room;

    /**
     * The room is set before the menu opens, since every choice acts on it.
     */
    void openFor(RoomScreen room) {
        this.room = room;
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Chế độ", this));
        vector.addElement(new MenuItem("Tiền cược", this));
        vector.addElement(new MenuItem("Số người", this));
        vector.addElement(new MenuItem("Mật khẩu", this));
        vector.addElement(new MenuItem("Tên phòng", this));
        Game.menu.showMenu(vector, 0);
    }

    // every item runs this: the menu's selection tells which
    public final void execute() {
        // Menu leaves selected unchanged when it closes and calls back, so it still holds the
        // chosen index; index 4 falls to default.
        switch (Game.menu.selected) {
        case 0:
            room.openTeamChoice();
            break;
        case 1:
            room.openBetDialog();
            break;
        case 2:
            room.openModeMenu();
            break;
        case 3:
            RoomScreen.openPasswordDialog(room);
            break;
        default:
            RoomScreen.openRoomNameDialog(room);
        }
    }
}
