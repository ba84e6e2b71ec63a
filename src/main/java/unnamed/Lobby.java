/*
 * Room list for one area. onEnter registers the lobby as current and calls retry, which asks the
 * server for rooms; the reply reaches setRooms, which clamps the cursor and clears pending. Up and
 * down move the cursor, the center command joins the selected room (asking for a password if it is
 * locked), and the right command returns to the menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class Lobby extends BaseScreen {

    static Lobby current;
    /**
     * Static, so one outstanding ROOMS request blocks refreshes from every lobby until a reply
     * reaches setRooms.
     */
    static boolean pending;

    final int areaId;
    private Vector rooms = new Vector();
    private int cursor;

    Lobby(int areaId) {
        this.areaId = areaId;
        leftCommand = new MenuItem("Làm mới", new RetryCallback(this));
        centerCommand = new MenuItem("Vào", new ConfirmCallback(this));
        rightCommand = new MenuItem("Trở về", new ResumeCallback(this));
    }

    static void confirm(Lobby lobby) {
        // With no rooms listed, the center command does nothing.
        if (lobby.rooms.isEmpty()) {
            return;
        }
        Room room = (Room) lobby.rooms.elementAt(lobby.cursor);
        if (room.locked) {
            // A locked room opens the input dialog; BattleStartCallback receives both the lobby
            // and the chosen room.
            Game.inputDialog.prompt("Mật khẩu", new BattleStartCallback(lobby, room), new ExitCallback(lobby), 3);
            Game.activeDialog = Game.inputDialog;
        } else {
            // An open room joins with an empty password; the waiting dialog stays up until the
            // next server message, which Network.run uses to close it.
            Network.getInstance().joinRoom(lobby.areaId, room.id, "");
            Game.showWaiting("Xin chờ..");
        }
    }

    static void resume(Lobby lobby) {
        current = null;
        Game.menuScreen.start();
    }

    void retry() {
        if (!pending) {
            pending = true;
            Network.getInstance().send(Network.ROOMS, areaId);
        }
    }

    void setRooms(Vector rooms) {
        this.rooms = rooms;
        // Keeps the cursor on a listed room: with 3 rooms and cursor 5 it becomes min(5, 2) = 2;
        // an empty list gives min(c, -1) = -1, then max(0, -1) = 0.
        cursor = Math.max(0, Math.min(cursor, rooms.size() - 1));
        pending = false;
    }

    void onEnter() {
        super.onEnter();
        current = this;
        retry();
    }

    void updateState() {
        if (keyPressed[0] && cursor > 0) {
            cursor--;
        }
        if (keyPressed[1] && cursor < rooms.size() - 1) {
            cursor++;
        }
        // Keys are cleared on every update, so each press moves the cursor by only one row.
        resetKeys();
    }

    void paint(Graphics g) {
        paintBackground(g);
        for (int i = 0; i < rooms.size(); i++) {
            Room room = (Room) rooms.elementAt(i);
            int y = 4 + i * lineHeight;
            Font.title.drawString(g, (i == cursor ? "> " : "") + room.id + ". " + room.name + (room.locked ? " (khóa)" : ""), 4, y, 0);
            Font.title.drawString(g, room.players + "/" + room.size, Game.width - 4, y, 1);
        }
        super.paint(g);
    }
}
