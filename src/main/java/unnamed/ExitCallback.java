/*
 * Callback that closes the game's current dialog when executed.
 */
package unnamed;

final class ExitCallback implements Callback {

    ExitCallback(Lobby lobby) {
    }

    public final void execute() {
        Game.closeDialog();
    }
}
