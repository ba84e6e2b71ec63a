package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The MIDlet runs headless against the stand-in; surefire gives each test class its own JVM.
public abstract class GameTest {

    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, DOWN = -2, LEFT = -3, RIGHT = -4;
    static int port;
    static Game game;
    // the second user
    DataOutputStream other;

    @BeforeClass
    public static void start() throws Exception {
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        Process stub = new ProcessBuilder("java", "stubs/GameServer.java", "" + port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        stub.getInputStream().read();
        Network.url = "socket://localhost:" + port;
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320", "unnamed.TerrainMidlet"});
        until(() -> TerrainMidlet.currentUser.id > 0);
        game = (Game) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    @After
    public void part() throws Exception {
        Game.closeDialog();
        if (other != null) {
            other.close();
            RoomScreen.exitRoom();
        }
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    // a key a tick; typed characters are their char codes
    static void press(int... keys) throws InterruptedException {
        for (int k : keys) {
            game.keyPressed(k);
            Thread.sleep(150);
        }
    }

    static Object get(Object o, String field) {
        try {
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static String shown() {
        return Game.activeDialog == Game.message ? String.join(" ", (String[]) get(Game.message, "lines")) : "";
    }

    static String labels() {
        String labels = "";
        for (Object item : (Vector) get(Game.menu, "items")) {
            labels += ((MenuItem) item).label + ";";
        }
        return labels;
    }

    static void menu(String label) throws InterruptedException {
        press(LEFT_SOFT);
        choose(label);
    }

    static void choose(String label) throws InterruptedException {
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

    static RoomScreen room() {
        return (RoomScreen) Game.screen;
    }

    static Player slot(int i) {
        return (Player) room().slots.elementAt(i);
    }

    static void paint() {
        game.paint(Image.createImage(240, 320).getGraphics());
    }

    // From the town or the lobby into the first room; the second user joins before (and hosts) or after.
    void meet(boolean host) throws Exception {
        other = new DataOutputStream(new Socket("localhost", port).getOutputStream());
        if (!host) {
            join();
        }
        if (Game.screen == Game.menuScreen) {
            press(LEFT_SOFT);
        }
        until(() -> !Lobby.pending);
        press(FIRE);
        until(() -> Game.screen instanceof RoomScreen);
        if (host) {
            join();
            until(() -> slot(1).id > 0);
        }
    }

    void join() throws Exception {
        send(Network.JOIN, 1, 1);
        other.writeUTF("");
        Thread.sleep(300);
    }

    void send(int cmd, int... fields) throws IOException {
        other.writeByte(cmd);
        for (int n : fields) {
            other.writeInt(n);
        }
    }
}
