/*
 * Callback that clears the screen it was built with.
 */
package unnamed;

final class ClearCallback implements Callback {

    private Screen screen;

    ClearCallback(Screen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.clear();
    }
}
