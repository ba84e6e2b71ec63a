/*
 * Callback that asks the network to join a room in the lobby's area, passing the text typed in the
 * input dialog, then shows a waiting message.
 */
package unnamed;

final class BattleStartCallback implements Callback {

    private Lobby lobby;
    private final Room room;

    BattleStartCallback(Lobby lobby, Room room) {
        this.lobby = lobby;
        this.room = room;
    }

    public final void execute() {
        Network.getInstance().joinRoom(lobby.areaId, room.id, Game.inputDialog.textField.getText());
        Game.showWaiting("Xin ch\u1edd..");
    }
}
