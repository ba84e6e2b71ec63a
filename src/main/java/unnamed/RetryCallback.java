/*
 * Callback that calls retry on the lobby it was built with.
 */
package unnamed;

final class RetryCallback implements Callback {

    private Lobby lobby;

    RetryCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void execute() {
        lobby.retry();
    }
}
