/*
 * Loads an image resource, turning an IOException into a RuntimeException carrying the path so
 * callers, even static initialisers, need no checked handling.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class ImageLoader {

    static Image load(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            throw new RuntimeException(path);
        }
    }
}
