/*
 * Full-screen canvas that owns the shared UI state and drives it from its own thread: every 100 ms
 * it bumps tick, runs the current screen's input and state updates, steps any active dialog, then
 * asks for a repaint. Updates and key presses both lock Game.class, so a key is never handled in
 * the middle of an update. At most one dialog is active; the show methods replace it and
 * closeDialog clears it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class Game extends Canvas implements Runnable {

    static int width;
    static int height;
    static int centerX;
    static int tick;
    static BaseScreen screen;
    static Screen menuScreen;
    static Lobby lobbyScreen;
    static Menu menu = new Menu();
    static InputDialog inputDialog;
    static Dialog activeDialog;
    static Settings settings = new Settings();
    static MessageDialog message = new MessageDialog();
    static MessageDialog waiting = new MessageDialog();

    Game() {
        setFullScreenMode(true);
        // Called directly so width, height and centerX exist before InputDialog and Town, which
        // read Game.height and Game.width when built.
        sizeChanged(getWidth(), getHeight());
        RoomScreen.hud = new HudBar();
        inputDialog = new InputDialog();
        // The lobby must exist before Town, whose constructor passes Game.lobbyScreen to its
        // command.
        lobbyScreen = new Lobby(1);
        menuScreen = screen = new Town();
        new Thread(this).start();
    }

    protected void sizeChanged(int w, int h) {
        width = w;
        height = h;
        centerX = w >> 1;
    }

    static void showWaiting(String text) {
        waiting.setMessage(text, null, null, null);
        activeDialog = waiting;
    }

    static void showMessage(String text) {
        message.setMessage(text, null, new MenuItem("OK", new ClearCallback(screen)), null);
        activeDialog = message;
    }

    static void closeDialog() {
        activeDialog = null;
    }

    public void run() {
        while (true) {
            synchronized (Game.class) {
                tick++;
                screen.updateInput();
                screen.updateState();
                if (activeDialog != null) {
                    activeDialog.step();
                }
            }
            repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        // Paint runs without the lock, so activeDialog is read once and the same dialog is used
        // for the null check and the draw.
        Dialog dialog = activeDialog;
        screen.paint(g);
        if (dialog != null) {
            dialog.render(g);
        }
    }

    protected void keyPressed(int k) {
        synchronized (Game.class) {
            // the arrows, -1 to -4, are the flags 0 to 3
            if (activeDialog == null && k < 0 && k > -5) {
                BaseScreen.keyPressed[-1 - k] = true;
            }
            screen.handleKey(k);
        }
    }
}
