/*
 * Plain data record for one room, with no behaviour of its own.
 */
package unnamed;

final class Room {

    int id;
    String name;
    int players;
    int size;
    boolean locked;
}
