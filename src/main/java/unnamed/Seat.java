/*
 * Holds a position, the screen that owns it, and a target that starts at -1.
 */
package unnamed;

final class Seat {

    int x;
    int y;
    int target;
    final Screen owner;

    public Seat(Screen owner, int x, int y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        target = -1;
    }
}
