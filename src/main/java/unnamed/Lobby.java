package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class Lobby extends BaseScreen {

    // this lobby while the user is in it, null in the town
    static Lobby current;
    // a room-list request is out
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
        Room room = (Room) lobby.rooms.elementAt(lobby.cursor);
        if (room.locked) {
            Game.inputDialog.prompt("Mật khẩu", new BattleStartCallback(lobby, room), new ExitCallback(lobby), 3);
            Game.activeDialog = Game.inputDialog;
        } else {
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
        resetKeys();
    }

    void paint(Graphics g) {
        paintBackground(g);
        Font.title.drawString(g, "Đấu trường", Game.centerX, 4, 2);
        for (int i = 0; i < rooms.size(); i++) {
            Room room = (Room) rooms.elementAt(i);
            int y = 24 + i * (lineHeight + 4);
            Font font = Font.title;
            if (i == cursor) {
                paintFrame(4, y - 2, Game.width - 8, lineHeight + 4, g);
                font = Font.body;
            }
            font.drawString(g, room.id + ". " + room.name + (room.locked ? " (khóa)" : ""), 8, y, 0);
            font.drawString(g, room.players + "/" + room.size, Game.width - 8, y, 1);
        }
        super.paint(g);
    }
}
