/*
 * Callback that calls start on the screen it was built with.
 */
package unnamed;

final class StartCallback implements Callback {

    private Screen screen;

    StartCallback(Screen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.start();
    }
}
