/*
 * A label paired with the callback run when the item is chosen.
 */
package unnamed;

final class MenuItem {

    String label;
    final Callback callback;

    MenuItem(String label, Callback callback) {
        this.label = label;
        this.callback = callback;
    }
}
