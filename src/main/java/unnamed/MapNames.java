/*
 * Thirteen display titles for maps, looked up by index.
 */
package unnamed;

final class MapNames {

    static final String[] titles = {
        "Đồng cỏ", "Sa mạc", "Núi tuyết", "Rừng rậm", "Hang động", "Bến cảng", "Thành cổ",
        "Đầm lầy", "Núi lửa", "Đảo hoang", "Thung lũng", "Thảo nguyên", "Pháo đài"
    };
}
