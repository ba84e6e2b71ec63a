/*
 * Center-key action in the loadout: the first press starts item choosing and redraws the slot
 * label; the next press stores the hud's item in the slot under the cursor, saves a copy through
 * Loadout.keep and ends choosing.
 */
package unnamed;

final class SelectCallback implements Callback {

    private RoomScreen room;

    SelectCallback(RoomScreen room) {
        this.room = room;
    }

    public final void execute() {
        if (!RoomScreen.isChoosingItem(room)) {
            RoomScreen.setChoosingItem(room, true);
            RoomScreen.drawSlotLabel(room);
        } else {
            room.loadout[RoomScreen.getCursor(room)] = RoomScreen.hud.item;
            Loadout.keep(room.copyLoadout());
            RoomScreen.setChoosingItem(room, false);
        }
    }
}
