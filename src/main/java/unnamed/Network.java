/*
 * Holds the single connection to the game server. connect opens the socket and starts a reader
 * thread. run reads a command byte, locks Game.class, closes a waiting dialog, and passes the byte
 * to read, which takes that command's fields in a fixed order and updates the screens. Messages
 * SLOT through START act on the RoomScreen built by the latest ROOM message. Outgoing commands all
 * go through write as one command byte, a list of ints and an optional UTF string, then a flush.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

final class Network implements Runnable {

    /**
     * Codes for outgoing commands; incoming messages use the separate numbering of the cases in
     * read.
     */
    static final int ROOMS = 1, JOIN = 2, LEAVE = 3, READY = 4, LOADOUT = 5, START = 6, CHAT = 7, FRIENDS = 8,
        INBOX = 9, KICK = 10, FRIEND = 11, RECORD = 12, SIDE = 13, MODE = 14, BET = 15, SIZE = 16, PASSWORD = 17,
        NAME = 18;
    /**
     * Shared empty int list for commands that carry no int fields.
     */
    private static final int[] NONE = new int[0];

    /**
     * Not final, so it can be changed before connect is called.
     */
    static String url = "socket://localhost:19000";
    private static final Network instance = new Network();
    private DataInputStream in;
    private DataOutputStream out;
    /**
     * RoomScreen built by the latest ROOM message; later room messages are applied to it.
     */
    private RoomScreen room;

    static Network getInstance() {
        return instance;
    }

    void connect() {
        try {
            StreamConnection connection = (StreamConnection) Connector.open(url);
            in = connection.openDataInputStream();
            out = connection.openDataOutputStream();
            // The reader thread starts only after both streams are open, so run never sees a null
            // stream.
            new Thread(this).start();
        } catch (IOException e) {
            Game.showMessage("Không thể kết nối tới máy chủ.");
        }
    }

    public void run() {
        try {
            while (true) {
                // Blocks until a byte arrives; a closed stream throws EOFException, an
                // IOException, which ends the loop with the lost-connection message.
                int cmd = in.readByte();
                // Each message is handled while holding the Game.class monitor, so messages are
                // applied one at a time.
                synchronized (Game.class) {
                    // Any server message ends a waiting dialog; other dialogs stay open.
                    if (Game.activeDialog == Game.waiting) {
                        Game.closeDialog();
                    }
                    read(cmd);
                }
            }
        } catch (IOException e) {
            Game.showMessage("Mất kết nối tới máy chủ.");
        }
    }

    private void read(int cmd) throws IOException {
        switch (cmd) {
        case 1: // USER
            Player user = new Player();
            user.id = in.readInt();
            user.name = in.readUTF();
            user.money = in.readInt();
            // The counts of Loadout items 12 and 13 follow the money field in the USER message.
            Loadout.getItem(12).count = in.readInt();
            Loadout.getItem(13).count = in.readInt();
            TerrainMidlet.currentUser = user;
            Game.menuScreen.start();
            break;
        case 2: // ROOMS
            Vector rooms = new Vector();
            // A count comes first, then five fields for each room, in the order read below.
            for (int n = in.readInt(); n > 0; n--) {
                Room r = new Room();
                r.id = in.readInt();
                r.name = in.readUTF();
                r.players = in.readInt();
                r.size = in.readInt();
                r.locked = in.readBoolean();
                rooms.addElement(r);
            }
            Game.lobbyScreen.setRooms(rooms);
            break;
        case 3: // ROOM
            room = new RoomScreen();
            int host = in.readInt();
            int bet = in.readInt();
            // Sent as ints but narrowed to byte and stored in static RoomScreen fields, not in the
            // new screen.
            RoomScreen.teamMode = (byte) in.readInt();
            RoomScreen.mapIndex = (byte) in.readInt();
            Vector slots = new Vector();
            // A ROOM message always carries 8 slots, each as id, name and ready.
            for (int i = 0; i < 8; i++) {
                slots.addElement(readPlayer());
            }
            room.setPlayers(host, bet, slots);
            // onEnter runs after setPlayers, so the room screen is shown with its slots already
            // filled.
            room.onEnter();
            break;
        case 4: // SLOT
            room.setSlot(in.readInt(), readPlayer());
            break;
        case 5: // REMOVE
            room.removePlayer(in.readInt());
            break;
        case 6: // READY
            room.setReady(in.readInt(), in.readBoolean());
            break;
        case 7: // CHAT
            room.showBubble(in.readInt(), in.readUTF(), 90);
            break;
        case 8: // HOST
            room.setHost(in.readInt());
            break;
        case 9: // MOVE
            room.moveSlot(in.readInt(), (byte) in.readInt());
            break;
        case 10: // BET
            room.setBetAndUnready(in.readInt());
            break;
        case 11: // MODE
            room.setTeamMode((byte) in.readInt());
            break;
        case 12: // MAP
            RoomScreen.setMap((byte) in.readInt());
            break;
        case 13: // START
            room.syncHostReady();
            break;
        case 14: // KICKED
            RoomScreen.exitRoom();
            Game.showMessage("Bạn đã bị mời ra khỏi phòng.");
            break;
        // Any code not listed above, including the server's 15, is read as one UTF string and
        // shown as a message.
        default: // MESSAGE
            Game.showMessage(in.readUTF());
        }
    }

    private Player readPlayer() throws IOException {
        Player player = new Player();
        player.id = in.readInt();
        player.name = in.readUTF();
        player.ready = in.readBoolean();
        return player;
    }

    /**
     * Wire layout: one command byte, each int as 4 big-endian bytes, then the text as writeUTF (a
     * 2-byte length plus modified UTF-8) if it is not null.
     */
    private void write(int cmd, int[] ints, String text) {
        try {
            out.writeByte(cmd);
            for (int i = 0; i < ints.length; i++) {
                out.writeInt(ints[i]);
            }
            if (text != null) {
                out.writeUTF(text);
            }
            out.flush();
        } catch (Exception e) {
            // the reader thread reports a lost connection
        }
    }

    void send(int cmd, int n) {
        // For example, send(ROOMS, 2) writes the bytes 01 00 00 00 02.
        write(cmd, new int[] {n}, null);
    }

    void send(int cmd, String text) {
        write(cmd, NONE, text);
    }

    void joinRoom(int area, int room, String password) {
        // JOIN carries area, room and password; unlocked rooms are joined with an empty password.
        write(JOIN, new int[] {area, room}, password);
    }

    void sendLeave() {
        write(LEAVE, NONE, null);
    }

    void sendReady(boolean ready) {
        // The ready flag goes as the int 1 or 0.
        send(READY, ready ? 1 : 0);
    }

    void sendLoadout(int[] loadout) {
        // The loadout is written as bare ints with no count, so the reader must already know its
        // length.
        write(LOADOUT, loadout, null);
    }

    void sendStart() {
        write(START, NONE, null);
    }

    void sendMessage(String text) {
        send(CHAT, text);
    }

    void requestFriends() {
        write(FRIENDS, NONE, null);
    }

    void requestInbox() {
        write(INBOX, NONE, null);
    }
}
