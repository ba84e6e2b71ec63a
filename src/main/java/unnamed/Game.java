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
    static Menu menu;
    static InputDialog inputDialog;
    static Dialog activeDialog;
    static Settings settings;
    static MessageDialog message;
    static MessageDialog waiting;

    Game() {
        setFullScreenMode(true);
        sizeChanged(getWidth(), getHeight());
        RoomScreen.hud = new HudBar();
        menu = new Menu();
        inputDialog = new InputDialog();
        settings = new Settings();
        message = new MessageDialog();
        waiting = new MessageDialog();
        lobbyScreen = new Lobby(1);
        screen = new Town();
        menuScreen = screen;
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
        Dialog dialog = activeDialog;
        screen.paint(g);
        if (dialog != null) {
            dialog.render(g);
        }
    }

    protected void keyPressed(int k) {
        synchronized (Game.class) {
            int action = getGameAction(k);
            if (activeDialog == null && (action == UP || action == DOWN || action == LEFT || action == RIGHT)) {
                BaseScreen.keyPressed[action == UP ? 0 : action == DOWN ? 1 : action == LEFT ? 2 : 3] = true;
            }
            screen.handleKey(k);
        }
    }
}
