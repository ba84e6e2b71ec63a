/*
 * Waiting room for a battle. It keeps eight player seats, the host, the bet, team mode, map and
 * the local player's loadout, and turns them into soft-key commands and a painted scene. Callers
 * update seats through setPlayers, setHost, moveSlot, setReady, removePlayer and the bet or mode
 * setters. updateState rebuilds the left, center and right commands every tick from host status,
 * ready state and chat text. paint draws the seats, map, loadout and any open picker. The static
 * helpers take the room as an argument so callback classes can reach its private state.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoomScreen extends BaseScreen {

    /**
     * Labels for the gun picker; its length bounds drawWeaponSlots and the index used by
     * drawWeaponName.
     */
    public static final String[] WEAPON_NAMES = {
        "CANNON", "AK", "PROTON",
        "BANANA", "ROCKET", "GRANOS"
    };
 
    /**
     * Static, so every room shares it. Mode 0 is labelled as team play in paint, gives even seats
     * the accent font, and is the only mode where showMainMenu offers the team button.
     */
    public static byte teamMode = 0;
    /**
     * Seat count; it sizes slotX and slotY, and paint reads this many entries from slots.
     */
    private static byte MAX_SLOTS = 8;

    /**
     * One Player per seat, in seat order. Throughout the class a seat whose Player id is -1 counts
     * as empty; setPlayers replaces the whole vector.
     */
    public Vector slots = new Vector();
    public static Image[] mapImages;
    public static Image gunIcon;

    private static Image weaponSheet;

    public static Image menuBackground;

    /**
     * Pixel anchor of each seat, filled in the constructor; even seats are on the left and odd
     * seats mirror them on the right.
     */
    private int[] slotX;
    private int[] slotY;

    /**
     * Stake for the room; it is compared with the user's money before readying or starting.
     */
    private int bet;

    int hostId;
    /**
     * Stays -1 until setPlayers or moveSlot finds the current user; updateState, showMainMenu and
     * toggleReady index slots with it without a check.
     */
    int mySlot = -1;

    public static byte mapIndex = 0;
    private byte defaultWeapon = 3;

    /**
     * Six slots form two rows in the three-column cursor grid used by updateInput.
     */
    public static byte loadoutSize = 6;
    /**
     * Item id per loadout slot, with -2 meaning empty (see initLoadout); reloadLoadout may replace
     * the array.
     */
    public int[] loadout = new int[loadoutSize];

    public static HudBar hud;
    private boolean choosingItem = false;
    private boolean choosingGun = false;

    private int cursor;
    private int weaponCursor;

    private int idleTicks = 0;
    /**
     * Top-left of the loadout bar, set in the constructor.
     */
    int baseX = 0;
    int baseY = 0;

    public TextRenderer textRenderer;

    ChatInput chatInput;
    private MenuItem chatButton;
    private MenuItem leaveButton;
    private MenuItem startButton;
    private MenuItem readyButton;
    private MenuItem menuButton;
    private MenuItem teamButton;
    private MenuItem addFriendButton;
    private MenuItem selectButton;
    private MenuItem backButton;
    private MenuItem friendsButton;
    private MenuItem messageButton;
 
    /**
     * Only indices 0 to 4 are loaded below, and paint uses index 4 for the floor tiles.
     */
    public static Image[] tileImages = new Image[9];
    static {
        tileImages[0] = ImageLoader.load("/gui/r0.png");
        tileImages[1] = ImageLoader.load("/gui/r1.png");
        tileImages[2] = ImageLoader.load("/gui/r2.png");
        tileImages[3] = ImageLoader.load("/gui/arrowup.png");
        tileImages[4] = ImageLoader.load("/gui/tile1.png");
        weaponSheet = ImageLoader.load("/gui/quanham.png");
        menuBackground = ImageLoader.load("/gui/menubg.png");
        gunIcon = ImageLoader.load("/item/gunIcon.png");
        // Thirteen map previews, map0 to map12, indexed by mapIndex in paint.
        mapImages = new Image[13];
        for (int i = 0; i < 13; i++) {
            mapImages[i] = ImageLoader.load("/map/map" + i + ".png");
        }
    }

    // Ticks left before another chat message may be sent.
    private int cooldown;
    // Ticks left before the ready state may be toggled again.
    public int readyTimer;

    private void reloadLoadout() {
        // Loadout.load receives the current array, and whatever it returns becomes the live
        // loadout.
        loadout = Loadout.load(loadout);
    }

    // Default loadout: every slot empty (-2) except the first four.
    private void initLoadout() {
        for (int i = 0; i < loadout.length; i++) {
            loadout[i] = -2;
        }
        loadout[0] = 0;
        loadout[1] = 0;
        loadout[2] = 1;
        loadout[3] = 1;
    }

    public final void setSlot(int i, Player player) {
        slots.setElementAt(player, i);
    }

    public final void openPlayerMenu() {
        // Lists every other occupied seat (not the user, not id -1) as a menu item bound to
        // PlayerSelectCallback.
        Vector vector = new Vector();
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id != TerrainMidlet.currentUser.id && player.id != -1) {
                vector.addElement(new MenuItem(player.name, new PlayerSelectCallback(this, player)));
            }
        }
        Game.menu.showMenu(vector, 0);
    }

    public final int[] copyLoadout() {
        // Returns a separate array, so changes by the caller do not touch the room's loadout.
        int[] result = new int[loadout.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = loadout[i];
        }
        return result;
    }

    public RoomScreen() {
        new Bubble();
        textRenderer = new TextRenderer();
        cooldown = 0;

        slotX = new int[MAX_SLOTS];
        slotY = new int[MAX_SLOTS];
        
        // Seats 0, 1, 4 and 5 are on the upper row (height-128) and 2, 3, 6 and 7 on the lower row
        // (height-80). Each sits 24 or 62 pixels in from its edge.
        slotX[0] = 24;
        slotY[0] = Game.height - 128;

        slotX[1] = Game.width - 24;
        slotY[1] = Game.height - 128;

        slotX[2] = 62;
        slotY[2] = Game.height - 80;

        slotX[3] = Game.width - 62;
        slotY[3] = Game.height - 80;

        slotX[4] = 62;
        slotY[4] = Game.height - 128;

        slotX[5] = Game.width - 62;
        slotY[5] = Game.height - 128;

        slotX[6] = 24;
        slotY[6] = Game.height - 80;

        slotX[7] = Game.width - 24;
        slotY[7] = Game.height - 80;

        initLoadout();

        // The bar is 18 pixels per weapon plus 5, ending at the right edge. For example, 6 weapons
        // on a 240-wide screen give baseX 240-113 = 127.
        baseX = Game.width - (Weapons.count * 18 + 5);
        baseY = Game.height - 56;

        chatInput = new ChatInput(this);
        chatInput.x = 2;
        // The chat field is one text line tall plus 2, sitting just above the bottom 25 pixels.
        chatInput.y = Game.height - BaseScreen.lineHeight - 25;
        chatInput.width = Game.width - 4;
        chatInput.height = BaseScreen.lineHeight + 2;
        chatInput.active = true;

        menuButton = new MenuItem("Menu", new MenuCallback(this));
        chatButton = new MenuItem("Chat", new ChatCallback(this));
        teamButton = new MenuItem("Đổi phe", new ChangeTeamCallback(this));
        addFriendButton = new MenuItem("Kết bạn với..", new AddFriendCallback(this));
        readyButton = new MenuItem("Sẵn sàng", new ReadyCallback(this));
        startButton = new MenuItem("Bắt đầu", new StartButtonCallback(this));
        leaveButton = new MenuItem("Rời trận chiến", new LeaveCallback(this));
        friendsButton = new MenuItem("Bạn bè", new FriendsCallback(this));
        messageButton = new MenuItem("Tin nhắn", new MessagesCallback(this));
        selectButton = new MenuItem("Chọn", new SelectCallback(this));
        new MenuItem("Left", new LeftCallback(this));
        backButton = new MenuItem("Trở về", new BackCallback(this));

        // Initial soft keys only; updateState reassigns them every tick.
        leftCommand = menuButton;
        rightCommand = leaveButton;
    }

    /**
     * Requests the friend list and shows a waiting message.
     */
    protected static void openFriends() {
        Network.getInstance().requestFriends();
        Game.showWaiting("Đang thực hiện...");
    }

    /**
     * Moves the player with id from into seat to, then puts a new Player in the old seat. from
     * must be seated: for an unknown id, findSlotByPlayer gives -1 and the Vector access throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void moveSlot(int from, byte to) {
        int idx = findSlotByPlayer(from);
        this.slots.setElementAt(this.slots.elementAt(idx), to);
        this.slots.setElementAt(new Player(), idx);
        if (from == TerrainMidlet.currentUser.id) {
            // Keeps mySlot pointing at the user's new seat, so ready checks read the right Player.
            mySlot = to;
        }
    }

    protected final void openTeamMenu() {
        // Uses the same seat filter as openPlayerMenu, but the items carry TeamSelectCallback.
        Vector vector = new Vector();
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id != TerrainMidlet.currentUser.id && player.id != -1) {
                vector.addElement(new MenuItem(player.name, new TeamSelectCallback(this, player)));
            }
        }
        Game.menu.showMenu(vector, 0);
    }

    protected final void openFriendMenu() {
        // Uses the same seat filter again, with FriendSelectCallback.
        Vector vector = new Vector();
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id != TerrainMidlet.currentUser.id && player.id != -1) {
                vector.addElement(new MenuItem(player.name, new FriendSelectCallback(this, player)));
            }
        }
        Game.menu.showMenu(vector, 0);
    }

    /**
     * Start check that counts only the other seated players. For example, 2 ready and 1 not gives
     * notReady 1 and aborts, and an empty room gives ready 0 and aborts. It then checks the bet
     * against the user's money and sends the loadout before the start request.
     */
    protected final void tryStartBattle() {
        int ready = 0;
        int notReady = 0;
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id != TerrainMidlet.currentUser.id && player.id != -1) {
                if (player.ready) {
                    ready++;
                } else {
                    notReady++;
                }
            }
        }
        if (ready == 0 || notReady > 0) {
            Game.showMessage("Mọi người chưa sẵn sàng.");
            return;
        }
        if (bet > TerrainMidlet.currentUser.money) {
            Game.showMessage("Bạn không đủ tiền cược.");
            return;
        }
        Game.showWaiting("Đang bắt đầu");
        Network.getInstance().sendLoadout(loadout);
        Network.getInstance().sendStart();
    }

    protected final void sendChat() {
        // Nothing is sent during the cooldown or for text that is blank after trimming.
        if (cooldown != 0) return;
        String text = chatInput.getText();
        if (text.trim().equals("")) return;
        // Emptying the field makes updateState switch the soft keys back out of chat mode on the
        // next tick.
        chatInput.setText("");
        Network.getInstance().sendMessage(text);
        // The user's own text is shown at once in their seat bubble. The 30-tick cooldown that
        // follows is counted down in updateState.
        showBubble(TerrainMidlet.currentUser.id, text, 90);
        cooldown = 30;
    }

    protected final void openTeamChoice() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Bắn Tự Do", new FreeModeCallback(this)));
        vector.addElement(new MenuItem("Đồng Đội", new TeamModeCallback(this)));
        Game.menu.showMenu(vector, 0);
    }

    protected final void openBetDialog() {
        // Setting activeDialog also makes handleKey stop feeding keys to the chat field.
        Game.inputDialog.prompt("Số tiền cược", new BetConfirmCallback(this), new BetCancelCallback(this), 1);
        Game.activeDialog = Game.inputDialog;
    }

    /**
     * Sends the leave request, then enters the lobby screen when Lobby.current is set, otherwise
     * the menu screen.
     */
    protected static void exitRoom() {
        Network.getInstance().sendLeave();
        if (Lobby.current == null) {
            ((BaseScreen) Game.menuScreen).onEnter();
        } else {
            Game.lobbyScreen.onEnter();
        }
    }

    protected final void openModeMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("4 vs 4", new FourVsFourCallback(this)));
        vector.addElement(new MenuItem("3 vs 3", new ThreeVsThreeCallback(this)));
        vector.addElement(new MenuItem("2 vs 2", new TwoVsTwoCallback(this)));
        vector.addElement(new MenuItem("1 vs 1", new OneVsOneCallback(this)));
        Game.menu.showMenu(vector, 0);
    }

    /**
     * Closes the dialog, then stores the index; paint uses it to index the 13 map images.
     */
    public static void setMap(byte index) {
        Game.closeDialog();
        mapIndex = index;
    }

    /**
     * Returns the first seat holding id, or -1 when none does.
     */
    private int findSlotByPlayer(int id) {
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == id) {
                return i;
            }
        }
        return -1;
    }

    // The loadout cursor moves over a grid of three columns.
    public final void updateInput() {
        // While the item picker is open, the hud takes the input and the cursor branches below do
        // nothing.
        if (choosingItem) {
            hud.handleInput();
        }
        // Only one direction is handled per tick. Keys 0 and 1 move by a row of three, keys 2 and
        // 3 by one slot.
        if (BaseScreen.keyPressed[0]) {
            if (!choosingItem) {
                // Clamps instead of wrapping: from 1, the result -2 becomes 0.
                cursor -= 3;
                if (cursor < 0) {
                    cursor = 0;
                }
            }
        } else if (BaseScreen.keyPressed[1]) {
            if (!choosingItem) {
                cursor += 3;
                // Clamps at the last slot: from 4, the result 7 becomes 5.
                if (cursor > loadoutSize - 1) {
                    cursor = loadoutSize - 1;
                }
            }
        } else if (BaseScreen.keyPressed[2]) {
            if (!choosingItem) {
                cursor--;
                if (cursor < 0) {
                    // From 0, the cursor wraps to the last slot, 5.
                    cursor = loadoutSize - 1;
                }
            }
        } else if (BaseScreen.keyPressed[3]) {
            if (!choosingItem) {
                cursor++;
                // Crossing a multiple of three wraps to 0. From 2 the cursor goes to 3 and then 0;
                // from 5 it goes to 6 and then 0.
                if (cursor % 3 == 0) {
                    cursor = 0;
                }
            }
        }
        // resetKeys runs after super.updateInput, so both this method and the base handler see the
        // same presses.
        super.updateInput();
        BaseScreen.resetKeys();
    }

    /**
     * Counts down the ready and chat timers, then rebuilds the soft keys. With no chat text, left
     * is Menu. Right is Start for the host and the ready toggle for others. Center is Select
     * unless a non-host is ready. While a picker is open, left is cleared and right becomes Back.
     * With chat text, center sends and right deletes.
     */
    public final void updateState() {
        if (readyTimer > 0) {
            readyTimer--;
        }
        if (cooldown > 0) {
            cooldown--;
        }
        if (chatInput.getText().equals("")) {
            leftCommand = menuButton;
            rightCommand = leaveButton;
            if (hostId != TerrainMidlet.currentUser.id) {
                rightCommand = readyButton;
                readyButton.label = "Sẵn sàng";
                for (int i = 0; i < slots.size(); i++) {
                    Player player = (Player) slots.elementAt(i);
                    if (player.id == TerrainMidlet.currentUser.id && player.ready) {
                        // The toggle shows the not-ready label while the user's seat is ready.
                        readyButton.label = "Ko s.sàng";
                        if (readyTimer == 0) {
                            centerCommand = readyButton;
                        } else {
                            centerCommand = null;
                        }
                    }
                }
            } else {
                rightCommand = startButton;
                startButton.label = "Bắt đầu";
            }
            // Reads slots at mySlot, so setPlayers must already have found the user.
            if (hostId != TerrainMidlet.currentUser.id && ((Player) slots.elementAt(mySlot)).ready) {
                centerCommand = null;
            } else {
                centerCommand = selectButton;
            }
            if (choosingGun || choosingItem) {
                rightCommand = null;
                leftCommand = null;
            }
            if (choosingItem || choosingGun) {
                rightCommand = backButton;
            }
        } else {
            centerCommand = chatButton;
            // While typing, right uses the chat field's own delete command.
            rightCommand = chatInput.deleteCommand;
        }
        chatInput.tick();
        // hud is static and is read here without a null check.
        hud.update();
        Overlay.updateEffects();
    }

    public final void paint(Graphics g) {
        BaseScreen.paintBackground(g);
        Overlay.paintEffects(g);
        // A strip of menu background is tiled every 32 pixels at height-159. Two rows of floor
        // tiles follow, at height-68 and height-116.
        for (int i = 0; i < Game.width; i += 32) {
            g.drawImage(menuBackground, i, Game.height - 144 - 15, 0);
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < Game.width; j += 32) {
                g.drawImage(tileImages[4], j, Game.height - 48 * (i + 1) - 20, 0);
            }
        }
        // Loops over MAX_SLOTS rather than slots.size(), so slots must hold at least eight
        // entries.
        for (int i = 0; i < MAX_SLOTS; i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id != -1) {
                // Even seats draw the avatar at x+2 with anchor 2, and odd seats at x-2 with
                // anchor 0, mirroring each pair.
                int dir = i % 2 == 0 ? 0 : 1;
                Icon.drawIcon(player.avatar, 5,
                    slotX[i] + (dir == 0 ? 2 : -2),
                    slotY[i] + 13,
                    dir == 0 ? 2 : 0, g);
                // The player's rank selects a 12-pixel row of the weapon sheet, drawn 15 pixels
                // above the seat.
                drawWeaponIcon(player.rank, slotX[i], slotY[i] - 15, 3, g);
                Font teamFont = (i % 2 == 0 && teamMode == 0) ? Font.accent : Font.small;
                teamFont.drawString(g, player.name, slotX[i], slotY[i] + 15, 2);
                // setHost marks the host ready, so the id test keeps the host from showing "ok" as
                // well as the host tag.
                if (player.ready && player.id != hostId) {
                    Font.title.drawString(g, "ok", slotX[i], slotY[i] - 32, 2);
                }
                if (player.id == hostId) {
                    Font.title.drawString(g, "chủ", slotX[i], slotY[i] - 32, 2);
                }
            }
        }
        Font.title.drawString(g, teamMode == 0 ? "Đồng Đội" : "Bắn Tự Do", Game.centerX, 60, 2);
        Font.title.drawString(g, bet + "~", Game.centerX, 75, 2);
        Loadout.paintBar(0, Game.height - 50, g);
        drawLoadout(g, baseX, baseY);
        // Anchor 17 is HCENTER|TOP, so the preview hangs centered from y 3.
        g.drawImage(mapImages[mapIndex], Game.centerX, 3, 17);
        // The label is one-based: index 0 shows as 1.
        Font.title.drawString(g, (mapIndex + 1) + ". " + MapNames.titles[mapIndex], Game.centerX, 45, 2);
        if (choosingItem) {
            // Centers the hud horizontally: (width - hud.width) >> 1.
            int x = (Game.width - hud.width) >> 1;
            int y = baseY - 102;
            Loadout.paintPanel((byte)1, x - 5, y - 15, g);
            Loadout.paintHud(hud, x, y, g);
        }
        if (choosingGun) {
            drawWeaponSlots(baseX - 72, baseY - 20, g);
            // The cursor icon blinks: tick%5 of 3 or 4 draws frame 5, otherwise frame 4.
            Icon.drawIcon(weaponCursor, Game.tick % 5 > 2 ? 5 : 4, baseX + Weapons.count * 18 + 12, baseY + 30, 2, g);
        }
        // Removes any translation and restores a full-screen clip, so the chat field and base
        // paint draw in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.width, Game.height);
        if (!chatInput.getText().equals("")) {
            chatInput.paintInput(g);
        }
        super.paint(g);
    }

    /**
     * Cuts a 12x12 cell from a vertical strip; weapon 2 starts at source y 24.
     */
    public static void drawWeaponIcon(byte weapon, int x, int y, int anchor, Graphics g) {
        g.drawRegion(weaponSheet, 0, weapon * 12, 12, 12, 0, x, y, anchor);
    }

    /**
     * Draws six 24x16 icons, 26 pixels apart, taken from strip rows i*16. The selected icon gets a
     * 26x18 highlight that is yellow when tick%10 is 6 to 9 and red otherwise.
     */
    private void drawWeaponSlots(int x, int y, Graphics g) {
        for (int i = 0; i < WEAPON_NAMES.length; i++) {
            if (i == weaponCursor) {
                g.setColor((Game.tick % 10) > 5 ? 0xffff00 : 0xff0000);
                g.fillRect(x + i * 26 - 1, y - 1, 26, 18);
            }
            g.drawRegion(gunIcon, 0, i << 4, 24, 16, 0, x + i * 26, y, 0);
        }
    }

    public final void onEnter() {
        super.onEnter();
        // The loadout is reloaded after the base onEnter, each time the screen is entered.
        reloadLoadout();
    }

    private void drawLoadout(Graphics g, int x, int y) {
        // Passing -1 hides the slot cursor while the item picker is open.
        Weapons.paintSlots(g, loadout, choosingItem ? -1 : cursor, x, y);
        for (int i = 0; i < loadout.length; i++) {
            if (i == loadout.length - 1) {
                // Counts of items 13 and 12 are drawn under the last and second-last slots, at
                // x+45 and x+27.
                drawNumber(Loadout.getItem(13).count, x + 36 + 9, y + 28, g);
            }
            if (i == loadout.length - 2) {
                drawNumber(Loadout.getItem(12).count, x + 18 + 9, y + 28, g);
            }
        }
    }

    private static void drawNumber(int num, int x, int y, Graphics g) {
        Font.small.drawString(g, "" + num, x, y, 0);
    }

    /**
     * Returns an empty string when no seat holds id.
     */
    public final String getPlayerName(int id) {
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == id) {
                return player.name;
            }
        }
        return "";
    }

    public final void setPlayers(int hostId, int bet, Vector slots) {
        // slots must be assigned before setHost, which scans this.slots to mark the host ready. If
        // the user is not seated, mySlot keeps its old value.
        this.bet = bet;
        this.slots = slots;
        setHost(hostId);
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == TerrainMidlet.currentUser.id) {
                mySlot = i;
                return;
            }
        }
    }
    
    public final void setHost(int hostId) {
        this.hostId = hostId;
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == this.hostId) {
                // The host is always shown as ready, and tryStartBattle does not count the host's
                // flag.
                player.ready = true;
            }
        }
    }

    /**
     * id must be seated; otherwise idx is -1 and the slotX access throws. The bubble appears 10
     * pixels above the seat.
     */
    public final void showBubble(int id, String text, int duration) {
        int idx = findSlotByPlayer(id);
        new Bubble().show(duration, slotX[idx], slotY[idx] - 10, text);
    }

    /**
     * Blanks the seat in place (id -1, empty name, not ready) instead of removing it, so seat
     * indices stay stable. When the cleared seat is the user's, the loadout is reloaded.
     */
    public final void removePlayer(int id) {
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == id) {
                player.id = -1;
                player.name = "";
                player.ready = false;
                if (i == mySlot) {
                    reloadLoadout();
                }
            }
        }
    }

    /**
     * Leaves only the host ready and every other seat not ready.
     */
    public final void syncHostReady() {
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == hostId) {
                player.ready = true;
            } else {
                player.ready = false;
            }
        }
    }

    public final void setReady(int id, boolean ready) {
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            if (player.id == id) {
                player.ready = ready;
            }
        }
    }

    /**
     * A new bet clears every ready flag, the host's included.
     */
    public final void setBetAndUnready(int newBet) {
        bet = newBet;
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            player.ready = false;
        }
    }

    /**
     * Changing the mode also clears every ready flag.
     */
    public final void setTeamMode(byte mode) {
        teamMode = mode;
        for (int i = 0; i < slots.size(); i++) {
            Player player = (Player) slots.elementAt(i);
            player.ready = false;
        }
    }

    public final void handleKey(int keyCode) {
        // Keys reach the chat field only when no dialog is open; the base handler gets them either
        // way.
        if (Game.activeDialog == null) {
            chatInput.onKey(keyCode);
        }
        super.handleKey(keyCode);
    }

    /**
     * Builds the room menu. It offers the team change in mode 0 when the user is unready or is
     * host, and settings for the host. Add-friend, achievements and (host only) kick need another
     * seated player. Friends, messages and leave are always present.
     */
    static void showMainMenu(RoomScreen room) {
        Vector vector = new Vector();
        if ((!((Player) room.slots.elementAt(room.mySlot)).ready || room.hostId == TerrainMidlet.currentUser.id) && teamMode == 0) {
            vector.addElement(room.teamButton);
        }
        if (room.hostId == TerrainMidlet.currentUser.id) {
            vector.addElement(new MenuItem("Cài đặt..", new SettingsCallback(room)));
        }
        boolean hasPlayers = false;
        for (int i = 0; i < room.slots.size(); i++) {
            Player player = (Player) room.slots.elementAt(i);
            if (player.id != TerrainMidlet.currentUser.id && player.id != -1) {
                hasPlayers = true;
                break;
            }
        }
        if (hasPlayers) {
            vector.addElement(room.addFriendButton);
        }
        if (hasPlayers && room.hostId == TerrainMidlet.currentUser.id) {
            vector.addElement(new MenuItem("Kick..", new KickCallback(room)));
        }
        if (hasPlayers) {
            vector.addElement(new MenuItem("Xem thành tích..", new AchievementsCallback(room)));
        }
        vector.addElement(room.friendsButton);
        vector.addElement(room.messageButton);
        vector.addElement(room.leaveButton);
        Game.menu.showMenu(vector, 0);
    }

    static void toggleReady(RoomScreen room) {
        // Toggling is blocked while the 30-tick readyTimer runs. Readying needs money at least
        // equal to the bet, starts the timer and sends the loadout before the ready flag.
        // Un-readying only sends the flag.
        if (room.readyTimer == 0) {
            boolean newReady = !((Player) room.slots.elementAt(room.mySlot)).ready;
            if (newReady) {
                if (TerrainMidlet.currentUser.money < room.bet) {
                    Game.showMessage("Bạn không thể sẵn sàng do không đủ tiền cược");
                    return;
                }
                room.readyTimer = 30;
            }
            Game.showWaiting("Đang sẵn sàng");
            if (newReady) {
                Network.getInstance().sendLoadout(room.loadout);
            }
            Network.getInstance().sendReady(newReady);
        }
    }

    static void openInbox(RoomScreen room) {
        Network.getInstance().requestInbox();
        Game.showWaiting("Xin chờ..");
    }

    static void openSettings(RoomScreen room) {
        Game.settings.openFor(room);
    }

    static int getDefaultValue(RoomScreen room) {
        return 0;
    }

    static int getCursor(RoomScreen room) {
        return room.cursor;
    }

    static boolean isChoosingItem(RoomScreen room) {
        return room.choosingItem;
    }

    static void setChoosingItem(RoomScreen room, boolean value) {
        room.choosingItem = value;
    }

    static void drawSlotLabel(RoomScreen room) {
        // The label x moves 16 pixels per cursor step, and negative loadout entries show the
        // empty-slot text.
        room.textRenderer.display(20, room.baseX + 10 + (room.cursor << 4), room.baseY,
            room.loadout[room.cursor] >= 0 ? Weapons.names[room.loadout[room.cursor]] : "Slot Trống");
    }

    static boolean isChoosingGun(RoomScreen room) {
        return room.choosingGun;
    }

    static void setChoosingGun(RoomScreen room, boolean value) {
        room.choosingGun = value;
    }

    static int getWeaponCursor(RoomScreen room) {
        return room.weaponCursor;
    }

    static void drawWeaponName(RoomScreen room, int x, int y) {
        // The label moves 24 pixels per weapon under the picker.
        room.textRenderer.display(50, x + room.weaponCursor * 24, y, WEAPON_NAMES[room.weaponCursor]);
    }

    static byte getDefaultWeapon(RoomScreen room) {
        return room.defaultWeapon;
    }

    static void openPasswordDialog(RoomScreen room) {
        Game.inputDialog.prompt("Đặt mật khẩu", new PasswordConfirmCallback(room), new PasswordCancelCallback(room), 3);
        Game.activeDialog = Game.inputDialog;
    }

    static void openRoomNameDialog(RoomScreen room) {
        Game.inputDialog.prompt("Đặt tên trận chiến", new RoomNameConfirmCallback(room), new RoomNameCancelCallback(room), 0);
        Game.activeDialog = Game.inputDialog;
    }
}
