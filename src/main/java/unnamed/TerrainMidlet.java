/*
 * Application entry point: on start it shows the Game canvas, puts up a waiting message and begins
 * connecting; pause and destroy do nothing. currentUser is the local player read by the screens.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class TerrainMidlet extends MIDlet {

    static Player currentUser = new Player();

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new Game());
        Game.showWaiting("Đang kết nối..");
        Network.getInstance().connect();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
