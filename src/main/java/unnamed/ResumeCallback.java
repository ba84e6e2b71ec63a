/*
 * Callback that hands its lobby to the static Lobby.resume when executed.
 */
package unnamed;

final class ResumeCallback implements Callback {

    private Lobby lobby;

    ResumeCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void execute() {
        Lobby.resume(lobby);
    }
}
