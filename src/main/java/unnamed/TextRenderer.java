/*
 * Creates an unframed Overlay; Bubble makes the framed kind.
 */
package unnamed;

final class TextRenderer {

    void display(int ticks, int x, int y, String text) {
        new Overlay(ticks, x, y, text, false);
    }
}
