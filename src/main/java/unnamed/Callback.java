/*
 * Single-method action that a menu item or command runs when it is chosen.
 */
package unnamed;

interface Callback {

    void execute();
}
