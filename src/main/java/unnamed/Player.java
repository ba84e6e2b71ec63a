/*
 * Plain record of one player; id starts at -1 and name empty.
 */
package unnamed;

final class Player {

    int id = -1;
    String name = "";
    boolean ready;
    int avatar;
    byte rank;
    int money;
    int x;
    int y;
}
