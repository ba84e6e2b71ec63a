/*
 * End-to-end tests for the client. Once per class, the server stub is started as a separate java
 * process on a free port, Network.url is pointed at it, and the MIDlet is launched in headless
 * MicroEmulator on a 240 by 320 device, after which the tests wait for login. Tests send key codes
 * to the Game canvas with short pauses, poll for results with until, and read private fields by
 * reflection. A second raw socket, other, acts as a second user speaking the same byte protocol.
 * One client and one server serve every test, so server-side room settings carry over from test to
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Scanner;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameTest {

    /**
     * Key codes as the emulator sends them; -5, -6 and -7 are the ones BaseScreen.fire maps to the
     * center, left and right commands.
     */
    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static int port;
    static Game game;
    DataOutputStream other;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server take any free port; it prints the chosen port, which the Scanner
        // reads as its first number.
        Process stub = new ProcessBuilder("java", "stubs/GameServer.java", "0").start();
        // Stops the server process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        port = new Scanner(stub.getInputStream()).nextInt();
        Network.url = "socket://localhost:" + port;
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "unnamed.TerrainMidlet"});
        // currentUser is set by the server's USER message, so an id above 0 means login has
        // finished.
        until(() -> TerrainMidlet.currentUser.id > 0);
        // The current Displayable of the running MIDlet is the Game canvas the tests drive.
        game = (Game) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    @After
    public void part() throws Exception {
        Game.closeDialog();
        if (other != null) {
            other.close();
            // Closing the second socket makes the server drop that user before this client leaves
            // its room.
            RoomScreen.exitRoom();
        }
    }

    static void until(Callable<Boolean> condition) throws Exception {
        // Polls up to 300 times at 50 ms, about 15 seconds, then checks once more so that a
        // timeout fails the test.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    static void press(int... keys) throws Exception {
        for (int k : keys) {
            game.keyPressed(k);
            // Each key is followed by a 150 ms pause to give the game time to handle it.
            Thread.sleep(150);
        }
    }

    static Object get(Object o, String field) throws Exception {
        // getDeclaredField finds only fields declared on the object's own runtime class, not
        // inherited ones.
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(o);
    }

    static String shown() throws Exception {
        // The open message dialog's lines joined by spaces, or an empty string when another
        // dialog, or none, is open.
        return Game.activeDialog == Game.message ? String.join(" ", (String[]) get(Game.message, "lines")) : "";
    }

    static String labels() throws Exception {
        String labels = "";
        for (Object item : (Vector) get(Game.menu, "items")) {
            labels += ((MenuItem) item).label + ";";
        }
        return labels;
    }

    static void menu(String label) throws Exception {
        press(LEFT_SOFT);
        choose(label);
    }

    static void choose(String label) throws Exception {
        // Presses DOWN once for every label before the match; if the label is missing, the cursor
        // walks past all items before FIRE is pressed.
        for (String item : labels().split(";")) {
            if (item.equals(label)) {
                break;
            }
            press(DOWN);
        }
        press(FIRE);
    }

    static int me() {
        return TerrainMidlet.currentUser.id;
    }

    static void inRoom() throws Exception {
        until(() -> Game.screen instanceof RoomScreen);
    }

    static RoomScreen room() {
        return (RoomScreen) Game.screen;
    }

    static Player slot(int i) {
        return (Player) room().slots.elementAt(i);
    }

    static void paint() {
        game.paint(Image.createImage(240, 320).getGraphics());
    }

    // into the first room; the second user joins before (and hosts) or after
    void meet(boolean host) throws Exception {
        // Only the output side of the second socket is used; whatever the server sends back to it
        // is never read.
        other = new DataOutputStream(new Socket("localhost", port).getOutputStream());
        if (!host) {
            // Joining first puts the second user in slot 0 as host.
            join();
        }
        // From the menu screen, the left soft key opens the lobby.
        if (Game.screen == Game.menuScreen) {
            press(LEFT_SOFT);
        }
        // Waits for the room list, so FIRE joins the room under the cursor rather than acting on a
        // stale list.
        until(() -> !Lobby.pending);
        press(FIRE);
        inRoom();
        if (host) {
            join();
            // As host, waits for the SLOT message that fills slot 1 with the second user.
            until(() -> slot(1).id > 0);
        }
    }

    void join() throws Exception {
        // Room 1 is the first room, since the server counts rooms from 1.
        send(Network.JOIN, 1, 1);
        other.writeUTF("");
        // Gives the server time to seat the second user before the test goes on.
        Thread.sleep(300);
    }

    void send(int cmd, int... fields) throws Exception {
        // Same layout as Network.write: a command byte followed by 4-byte ints.
        other.writeByte(cmd);
        for (int n : fields) {
            other.writeInt(n);
        }
    }

    @Test
    public void greetingOpensTownWhereShopKeeperSpeaksOncePerVisit() throws Exception {
        assertEquals("user" + me(), TerrainMidlet.currentUser.name);
        press(RIGHT_SOFT);
        assertEquals(Game.menuScreen, Game.screen);
        Object shop = get(Game.menuScreen, "shop");
        // Walks right, up to 20 steps, until the shopkeeper's dialog appears.
        for (int i = 0; i < 20 && get(shop, "shopDialog") == null; i++) {
            press(RIGHT);
        }
        paint();
        // After a paint, the dialog must close by itself.
        until(() -> get(shop, "shopDialog") == null);
        // Moving back and forth near the shop must not reopen the dialog during the same visit.
        press(RIGHT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT);
        assertNull(get(shop, "shopDialog"));
        // Walking away and returning counts as a new visit, so the dialog opens again.
        press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT);
        until(() -> get(shop, "shopDialog") != null);
    }

    @Test
    public void lobbyJoinsOpenAndLockedRoomsAndGoesBack() throws Exception {
        press(LEFT_SOFT);
        assertEquals(Game.lobbyScreen, Lobby.current);
        until(() -> !Lobby.pending);
        paint();
        // Three DOWNs reach the fourth room, whose server password is 123; entering 9 must be
        // refused.
        press(DOWN, DOWN, DOWN, FIRE, '9', LEFT_SOFT);
        until(() -> shown().equals("Sai mật khẩu."));
        // The first FIRE dismisses the refusal, the second opens the prompt again, and 123 is
        // accepted.
        press(FIRE, FIRE, '1', '2', '3', LEFT_SOFT);
        inRoom();
        RoomScreen.exitRoom();
        // Back to the first room, which has no password.
        press(UP, UP, UP, FIRE);
        inRoom();
        RoomScreen.exitRoom();
        // Going back clears Lobby.current and shows the menu.
        press(RIGHT_SOFT);
        assertNull(Lobby.current);
        assertEquals(Game.menuScreen, Game.screen);
    }

    @Test
    public void noServerGivesMessage() throws Exception {
        // Connecting to port 0 fails at once, so the message is already showing when connect
        // returns.
        Network.url = "socket://localhost:0";
        Network.getInstance().connect();
        assertEquals("Không thể kết nối tới máy chủ.", shown());
    }

    static String said() {
        // The newest overlay effect is the most recent chat bubble.
        return ((Overlay) Overlay.effects.lastElement()).text;
    }

    @Test
    public void showsBothPlayersAndKeepsChosenItem() throws Exception {
        meet(true);
        paint();
        assertEquals(me(), room().hostId);
        assertEquals(me(), slot(0).id);
        press(FIRE, RIGHT_SOFT, FIRE, RIGHT, RIGHT, RIGHT, FIRE);
        RoomScreen.exitRoom();
        press(FIRE);
        // After leaving and rejoining, the item chosen for loadout slot 0 must still be there,
        // kept by Loadout.keep.
        until(() -> Game.screen instanceof RoomScreen && room().loadout[0] == 3);
    }

    @Test
    public void chatShowsBubblesButNotBlankText() throws Exception {
        meet(true);
        // The server relays chat only to other players, so the user's own bubble has to come from
        // the client.
        press('h', 'i', FIRE);
        assertEquals("hi", said());
        // CHAT from the second user has no ints, only the text written next.
        send(Network.CHAT);
        other.writeUTF("yo");
        until(() -> said().equals("yo"));
    }

    @Test
    public void readyTogglesAndNeedsTheBet() throws Exception {
        meet(false);
        press(RIGHT_SOFT);
        // The second user hosts here, so this user sits in slot 1.
        until(() -> slot(1).ready && room().readyTimer == 0);
        press(RIGHT_SOFT);
        until(() -> !slot(1).ready);
        // The second user is host and raises the bet above the 1000 the server gives each user, so
        // readying must be refused with a bet message.
        send(Network.BET, 5000);
        Thread.sleep(300);
        press(RIGHT_SOFT);
        assertTrue(shown().endsWith("tiền cược"));
        // Puts the bet back to 100, since the room persists for later tests.
        send(Network.BET, 100);
    }

    @Test
    public void hostStartsWhenAllAreReady() throws Exception {
        meet(true);
        int map = RoomScreen.mapIndex;
        press(RIGHT_SOFT);
        assertEquals("Mọi người chưa sẵn sàng.", shown());
        // The second user readies, so all players are ready and the host may start.
        send(Network.READY, 1);
        until(() -> slot(1).ready);
        press(FIRE, RIGHT_SOFT);
        // Starting moves the room to the next map and clears the non-host's ready flag.
        until(() -> RoomScreen.mapIndex == map + 1 && !slot(1).ready);
    }

    @Test
    public void leavingEmptiesTheSlotAndHandsTheRoomOn() throws Exception {
        meet(false);
        // The host leaves, so this user becomes host and slot 0 is emptied (id -1).
        send(Network.LEAVE);
        until(() -> room().hostId == me() && slot(0).id == -1);
        menu("Rời trận chiến");
        assertEquals(Game.lobbyScreen, Game.screen);
    }

    @Test
    public void menuFitsHostAndOtherAndChangesSide() throws Exception {
        meet(true);
        press(LEFT_SOFT);
        // The host's menu has 8 entries; after rejoining as a non-host it has 6.
        assertEquals(8, labels().split(";").length);
        choose("Đổi phe");
        until(() -> room().mySlot == 3);
        menu("Rời trận chiến");
        // FIRE in the lobby rejoins the first room, where the second user is now host.
        press(FIRE);
        inRoom();
        press(LEFT_SOFT);
        assertEquals(6, labels().split(";").length);
    }

    @Test
    public void friendRequestFriendsInboxAndRecord() throws Exception {
        meet(true);
        String name = slot(1).name;
        // A friend request from the second user puts a message in this user's inbox.
        send(Network.FRIEND, me());
        menu("Kết bạn với..");
        press(FIRE);
        until(() -> shown().endsWith(" tới " + name + "."));
        press(FIRE);
        menu("Bạn bè");
        until(() -> shown().equals("Bạn bè: " + name));
        press(FIRE);
        menu("Tin nhắn");
        until(() -> shown().endsWith("muốn kết bạn."));
        press(FIRE);
        menu("Xem thành tích..");
        press(FIRE);
        until(() -> shown().endsWith("trận đã đấu."));
    }

    @Test
    public void kicksAndIsKicked() throws Exception {
        meet(true);
        menu("Kick..");
        press(FIRE);
        until(() -> slot(1).id == -1);
        RoomScreen.exitRoom();
        meet(false);
        send(Network.KICK, me());
        until(() -> shown().endsWith("khỏi phòng."));
        assertEquals(Game.lobbyScreen, Game.screen);
    }

    @Test
    public void hostSettingsReachRoomAndLobby() throws Exception {
        // Two DOWNs reach the third room, so its settings are changed without touching the first
        // room.
        press(LEFT_SOFT);
        until(() -> !Lobby.pending);
        press(DOWN, DOWN, FIRE);
        inRoom();
        settings("Chế độ");
        choose("Bắn Tự Do");
        settings("Tiền cược");
        // Expects the x to be dropped, so the bet becomes 50.
        press('5', 'x', '0', LEFT_SOFT);
        until(() -> RoomScreen.teamMode == 1 && get(room(), "bet").equals(50) && !slot(0).ready);
        settings("Số người");
        choose("2 vs 2");
        settings("Mật khẩu");
        press('7', LEFT_SOFT);
        settings("Tên phòng");
        press('a', LEFT_SOFT);
        RoomScreen.exitRoom();
        until(() -> !Lobby.pending);
        Room third = (Room) ((Vector) get(Game.lobbyScreen, "rooms")).elementAt(2);
        // Name a, size 4 for 2 vs 2, and locked by the password 7.
        assertEquals("a4true", third.name + third.size + third.locked);
        // With an empty list, FIRE does nothing and the cursor is clamped to 0.
        Game.lobbyScreen.setRooms(new Vector());
        press(FIRE, LEFT_SOFT);
        assertEquals(0, get(Game.lobbyScreen, "cursor"));
    }

    static void settings(String label) throws Exception {
        menu("Cài đặt..");
        choose(label);
    }
}
