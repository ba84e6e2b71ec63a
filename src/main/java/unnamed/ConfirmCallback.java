/*
 * Callback that runs the lobby's confirm step and then clears the static Lobby.pending flag.
 */
package unnamed;

final class ConfirmCallback implements Callback {

    private Lobby lobby;

    ConfirmCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void execute() {
        Lobby.confirm(lobby);
        Lobby.pending = false;
    }
}
