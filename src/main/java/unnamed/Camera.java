/*
 * Holds the horizontal scroll offset that Town's update sets and its paint reads.
 */
package unnamed;

final class Camera {

    static int x;
}
