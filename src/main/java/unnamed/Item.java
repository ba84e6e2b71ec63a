/*
 * Holds a count for one item; Loadout keeps fourteen of these.
 */
package unnamed;

final class Item {

    int count;
}
