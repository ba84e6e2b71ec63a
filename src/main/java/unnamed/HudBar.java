/*
 * Item-bar cursor: flags 2 and 3 move the selection one step within 0 to 13, and blink cycles 0 to
 * 9 for the highlight.
 */
package unnamed;

final class HudBar {

    final int width = 14 * 16;
    int item;
    int blink;

    void handleInput() {
        if (BaseScreen.keyPressed[2] && item > 0) {
            item--;
        }
        if (BaseScreen.keyPressed[3] && item < 13) {
            item++;
        }
    }

    void update() {
        blink = (blink + 1) % 10;
    }
}
