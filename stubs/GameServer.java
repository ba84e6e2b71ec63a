// Stand-in for the game's server: four rooms in memory, on loopback only; java stubs/GameServer.java PORT (0: any).
import java.io.*;
import java.net.*;
import java.util.*;

public class GameServer {

    static class User {
        int id, played;
        String name;
        boolean ready;
        Room room;
        DataOutputStream out;
        String friends = "", inbox = "";
    }

    static class Room {
        int size = 8, bet = 100, mode, map;
        String name, password = "";
        User host;
        User[] slots = new User[8];

        List<User> players() {
            return Arrays.stream(slots).filter(Objects::nonNull).toList();
        }

        void tell(User except, int cmd, Object... fields) {
            for (User p : players()) {
                if (p != except) {
                    send(p, cmd, fields);
                }
            }
        }
    }

    static final List<Room> rooms = new ArrayList<>();
    static final List<User> users = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String name : new String[] {"Tân thủ", "Giao hữu", "Cao thủ", "Bí mật"}) {
            Room r = new Room();
            r.name = name;
            rooms.add(r);
        }
        rooms.get(3).password = "123";
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println(server.getLocalPort());
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    static void serve(Socket socket) {
        User u = new User();
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            u.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            synchronized (users) {
                u.id = users.size() + 1;
                users.add(u);
                u.name = "user" + u.id;
                send(u, 1, u.id, u.name, 1000, 5, 3);
            }
            while (true) {
                int cmd = in.readByte();
                synchronized (users) {
                    handle(u, u.room, cmd, in);
                }
            }
        } catch (IOException e) {
            synchronized (users) {
                leave(u);
            }
        }
    }

    static void handle(User u, Room r, int cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 1 -> {
                in.readInt();
                List<Object> f = new ArrayList<>(List.of(4));
                for (Room room : rooms) {
                    f.addAll(List.of(rooms.indexOf(room) + 1, room.name, room.players().size(), room.size, !room.password.isEmpty()));
                }
                send(u, 2, f.toArray());
            }
            case 2 -> {
                in.readInt();
                r = rooms.get(in.readInt() - 1);
                int free = Arrays.asList(r.slots).indexOf(null);
                String password = in.readUTF();
                if (!r.password.isEmpty() && !r.password.equals(password)) {
                    send(u, 15, "Sai mật khẩu.");
                } else if (free < 0 || free >= r.size) {
                    send(u, 15, "Phòng đã đầy.");
                } else {
                    r.slots[free] = u;
                    u.room = r;
                    u.ready = r.host == null;
                    if (u.ready) {
                        r.host = u;
                    }
                    List<Object> f = new ArrayList<>(List.of(r.host.id, r.bet, r.mode, r.map));
                    f.addAll(Arrays.asList(r.slots));
                    send(u, 3, f.toArray());
                    r.tell(u, 4, free, u);
                }
            }
            case 3 -> leave(u);
            case 4 -> r.tell(null, 6, u.id, u.ready = in.readInt() != 0);
            case 5 -> in.skipBytes(6 * 4); // the loadout: no match is played here
            case 6 -> {
                r.players().forEach(p -> p.played++);
                unready(r);
                r.map = (r.map + 1) % 13;
                r.tell(null, 12, r.map);
                r.tell(null, 13);
            }
            case 7 -> r.tell(u, 7, u.id, in.readUTF());
            case 8 -> send(u, 15, u.friends.isEmpty() ? "Chưa có bạn bè." : "Bạn bè:" + u.friends);
            case 9 -> send(u, 15, u.inbox.isEmpty() ? "Không có tin nhắn." : u.inbox.trim());
            case 10 -> {
                User p = users.get(in.readInt() - 1);
                leave(p);
                send(p, 14);
            }
            case 11 -> {
                User p = users.get(in.readInt() - 1);
                u.friends += " " + p.name;
                p.inbox += " " + u.name + " muốn kết bạn.";
                send(u, 15, "Đã gửi lời mời kết bạn tới " + p.name + ".");
            }
            case 12 -> {
                User p = users.get(in.readInt() - 1);
                send(u, 15, p.name + ": " + p.played + " trận đã đấu.");
            }
            case 13 -> {
                int i = in.readInt();
                while (i < r.size && r.slots[i] != null) {
                    i += 2;
                }
                if (i < r.size) {
                    r.slots[Arrays.asList(r.slots).indexOf(u)] = null;
                    r.slots[i] = u;
                    r.tell(null, 9, u.id, i);
                }
            }
            case 14 -> r.tell(null, 11, r.mode = in.readInt());
            case 15 -> {
                r.bet = in.readInt();
                unready(r);
                r.tell(null, 10, r.bet);
            }
            case 16 -> r.size = in.readInt();
            case 17 -> r.password = in.readUTF();
            default -> r.name = in.readUTF();
        }
    }

    static void unready(Room r) {
        r.players().forEach(p -> p.ready = p == r.host);
    }

    static void leave(User u) {
        Room r = u.room;
        if (r != null) {
            u.room = null;
            r.slots[Arrays.asList(r.slots).indexOf(u)] = null;
            r.tell(null, 5, u.id);
            if (r.host == u) {
                r.host = r.players().isEmpty() ? null : r.players().get(0);
                if (r.host != null) {
                    r.host.ready = true;
                    r.tell(null, 8, r.host.id);
                }
            }
        }
    }

    // a User, or an empty slot, goes as id, name, ready
    static void send(User to, int cmd, Object... fields) {
        try {
            to.out.writeByte(cmd);
            for (Object f : fields) {
                if (f instanceof Integer n) {
                    to.out.writeInt(n);
                } else if (f instanceof Boolean b) {
                    to.out.writeBoolean(b);
                } else if (f instanceof String s) {
                    to.out.writeUTF(s);
                } else {
                    User p = (User) f;
                    to.out.writeInt(p == null ? -1 : p.id);
                    to.out.writeUTF(p == null ? "" : p.name);
                    to.out.writeBoolean(p != null && p.ready);
                }
            }
            to.out.flush();
        } catch (IOException e) {
        }
    }
}
