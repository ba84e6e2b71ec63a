package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class RoomTest extends GameTest {

    static boolean said(String text) {
        for (Object effect : Overlay.effects) {
            if (((Overlay) effect).text.equals(text)) {
                return true;
            }
        }
        return false;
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
        until(() -> Game.screen instanceof RoomScreen && room().loadout[0] == 3);
    }

    @Test
    public void chatShowsBubblesButNotBlankText() throws Exception {
        meet(true);
        press(' ', FIRE, RIGHT_SOFT, 'h', 'i', FIRE);
        send(Network.CHAT);
        other.writeUTF("yo");
        until(() -> said("hi") && said("yo") && !said(" "));
    }

    @Test
    public void readyTogglesAndNeedsTheBet() throws Exception {
        meet(false);
        press(RIGHT_SOFT);
        until(() -> slot(1).ready && room().readyTimer == 0);
        press(RIGHT_SOFT);
        until(() -> !slot(1).ready);
        send(Network.BET, 5000);
        Thread.sleep(300);
        press(RIGHT_SOFT);
        assertEquals("Bạn không thể sẵn sàng do không đủ tiền cược", shown());
        send(Network.BET, 100);
    }

    @Test
    public void hostStartsWhenAllAreReady() throws Exception {
        meet(true);
        int map = RoomScreen.mapIndex;
        press(RIGHT_SOFT);
        assertEquals("Mọi người chưa sẵn sàng.", shown());
        send(Network.READY, 1);
        until(() -> slot(1).ready);
        press(FIRE, RIGHT_SOFT);
        until(() -> RoomScreen.mapIndex == map + 1 && !slot(1).ready);
    }

    @Test
    public void leavingEmptiesTheSlotAndHandsTheRoomOn() throws Exception {
        meet(false);
        send(Network.LEAVE);
        until(() -> room().hostId == me() && slot(0).id == -1);
        menu("Rời trận chiến");
        assertEquals(Game.lobbyScreen, Game.screen);
    }

    @Test
    public void menuFitsHostAndOther() throws Exception {
        meet(true);
        press(LEFT_SOFT);
        assertEquals("Đổi phe;Cài đặt..;Kết bạn với..;Kick..;Xem thành tích..;Bạn bè;Tin nhắn;Rời trận chiến;", labels());
        choose("Rời trận chiến");
        press(FIRE);
        until(() -> Game.screen instanceof RoomScreen);
        press(LEFT_SOFT);
        assertEquals("Đổi phe;Kết bạn với..;Xem thành tích..;Bạn bè;Tin nhắn;Rời trận chiến;", labels());
    }

    @Test
    public void changesSide() throws Exception {
        meet(true);
        menu("Đổi phe");
        until(() -> room().mySlot == 3);
    }

    @Test
    public void friendRequestFriendsInboxAndRecord() throws Exception {
        meet(true);
        String name = slot(1).name;
        send(Network.FRIEND, me());
        menu("Kết bạn với..");
        press(FIRE);
        until(() -> shown().equals("Đã gửi lời mời kết bạn tới " + name + "."));
        press(FIRE);
        menu("Bạn bè");
        until(() -> shown().equals("Bạn bè: " + name));
        press(FIRE);
        menu("Tin nhắn");
        until(() -> shown().equals(name + " muốn kết bạn."));
        press(FIRE);
        menu("Xem thành tích..");
        press(FIRE);
        until(() -> shown().matches(name + ": \\d+ trận đã đấu."));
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
        until(() -> shown().equals("Bạn đã bị mời ra khỏi phòng."));
        assertEquals(Game.lobbyScreen, Game.screen);
    }

    @Test
    public void hostSettingsReachRoomAndLobby() throws Exception {
        meet(true);
        settings("Chế độ");
        choose("Bắn Tự Do");
        settings("Tiền cược");
        press('5', 'x', '0', LEFT_SOFT);
        until(() -> RoomScreen.teamMode == 1 && get(room(), "bet").equals(50) && !slot(0).ready);
        settings("Số người");
        choose("2 vs 2");
        settings("Mật khẩu");
        press('7', LEFT_SOFT);
        settings("Tên phòng");
        press('a', LEFT_SOFT);
        other.close();
        RoomScreen.exitRoom();
        until(() -> !Lobby.pending);
        Room first = (Room) ((Vector) get(Game.lobbyScreen, "rooms")).elementAt(0);
        assertEquals("a4true", first.name + first.size + first.locked);
        press(FIRE, '7', LEFT_SOFT);
        until(() -> Game.screen instanceof RoomScreen);
        settings("Mật khẩu");
        press(LEFT_SOFT);
        settings("Chế độ");
        choose("Đồng Đội");
    }

    static void settings(String label) throws Exception {
        menu("Cài đặt..");
        choose(label);
    }
}
