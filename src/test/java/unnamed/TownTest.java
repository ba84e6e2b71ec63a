package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.junit.Test;

public class TownTest extends GameTest {

    @Test
    public void greetingOpensTownWhereShopKeeperSpeaksOncePerVisit() throws Exception {
        assertEquals("user" + me(), TerrainMidlet.currentUser.name);
        assertEquals(Game.menuScreen, Game.screen);
        Object shop = get(Game.menuScreen, "shop");
        for (int i = 0; i < 20 && get(shop, "shopDialog") == null; i++) {
            press(RIGHT);
        }
        paint();
        until(() -> get(shop, "shopDialog") == null);
        press(RIGHT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT);
        assertNull(get(shop, "shopDialog"));
        press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT);
        until(() -> get(shop, "shopDialog") != null);
    }

    @Test
    public void lobbyJoinsOpenAndLockedRoomsAndGoesBack() throws Exception {
        press(LEFT_SOFT);
        assertEquals(Game.lobbyScreen, Lobby.current);
        until(() -> !Lobby.pending);
        paint();
        press(FIRE);
        until(() -> Game.screen instanceof RoomScreen);
        RoomScreen.exitRoom();
        press(DOWN, DOWN, DOWN, FIRE);
        assertEquals(Game.inputDialog, Game.activeDialog);
        press(RIGHT_SOFT);
        assertNull(Game.activeDialog);
        press(FIRE, '9', LEFT_SOFT);
        until(() -> shown().equals("Sai mật khẩu."));
        press(FIRE, FIRE, '1', '2', '3', LEFT_SOFT);
        until(() -> Game.screen instanceof RoomScreen);
        RoomScreen.exitRoom();
        press(RIGHT_SOFT);
        assertNull(Lobby.current);
        assertEquals(Game.menuScreen, Game.screen);
        Game.showMessage("x");
        press(FIRE);
        assertNull(Game.activeDialog);
    }

    @Test
    public void noServerGivesMessage() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Network.url = "socket://localhost:" + closed.getLocalPort();
        Network.getInstance().connect();
        assertEquals("Không thể kết nối tới máy chủ.", shown());
    }
}
