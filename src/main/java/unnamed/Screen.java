/*
 * Two-method contract for a screen that can be started and cleared.
 */
package unnamed;

interface Screen {

    void start();

    void clear();
}
