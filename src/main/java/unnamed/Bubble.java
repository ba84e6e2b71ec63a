/*
 * Creates a framed Overlay that shows text at a point for some ticks; the overlay adds itself to
 * the shared list.
 */
package unnamed;

final class Bubble {

    void show(int ticks, int x, int y, String text) {
        new Overlay(ticks, x, y, text, true);
    }
}
