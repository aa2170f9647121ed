/*
 * The chat socket of the backend stand-in (see Backend): a web socket server on its own local port
 * speaking STOMP 1.2, as the app's chat socket (ChatSocketManager) expects of
 * chat.example/api/chat/websocket/javachat. Backend sends web socket upgrades there. It answers
 * CONNECT, keeps each SUBSCRIBE, and push() sends a MESSAGE frame to every subscriber of a
 * destination; as the broker queue that the app names (x-queue-name) would, it holds what comes
 * for a destination with no subscriber yet and delivers it on the next SUBSCRIBE to it.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class StompSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One open socket and the subscription ids it holds, by destination. */
    private static final class Client {
        final Socket socket;
        final OutputStream out;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }

        void sendText(String text) throws IOException {
            send(1, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final AtomicInteger messageIds = new AtomicInteger();
    private ServerSocket server;

    int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> serve(socket), "stomp-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stomp-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
            for (Client c : clients) c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private final Map<String, List<String>> held = new ConcurrentHashMap<>();

    /** Sends body as a MESSAGE frame to every client subscribed to destination; how many got it. */
    int push(String destination, String body) {
        synchronized (held) {
            int sent = send(destination, body);
            if (sent == 0) held.computeIfAbsent(destination, d -> new CopyOnWriteArrayList<>()).add(body);
            return sent;
        }
    }

    private int send(String destination, String body) {
        int sent = 0;
        for (Client c : clients) {
            String id = c.subscriptions.get(destination);
            if (id == null) continue;
            try {
                c.sendText(frame("MESSAGE", "destination:" + destination + "\nsubscription:" + id
                    + "\nmessage-id:" + messageIds.incrementAndGet() + "\ncontent-type:application/json", body));
                sent++;
            } catch (IOException e) {
                clients.remove(c);
            }
        }
        return sent;
    }

    private static String frame(String command, String headers, String body) {
        return command + "\n" + (headers.isEmpty() ? "" : headers + "\n") + "\n" + body + "\u0000";
    }

    private void serve(Socket socket) {
        Client client = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals("sec-websocket-key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            client = new Client(s);
            client.out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            client.out.flush();
            clients.add(client);
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = first & 0x0f;
                if (opcode == 8) {
                    client.send(8, payload);
                    break;
                } else if (opcode == 9) {
                    client.send(10, payload);
                } else if (opcode == 1) {
                    onFrame(client, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // the client went away
        } finally {
            if (client != null) clients.remove(client);
        }
    }

    private void onFrame(Client client, String text) throws IOException {
        String frame = text.replace("\u0000", "");
        if (frame.trim().isEmpty()) return;
        String[] lines = frame.split("\n");
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
        }
        switch (lines[0].trim()) {
            case "CONNECT":
            case "STOMP":
                client.sendText(frame("CONNECTED", "version:1.2\nheart-beat:0,0", ""));
                break;
            case "SUBSCRIBE":
                synchronized (held) {
                    String destination = headers.getOrDefault("destination", "");
                    client.subscriptions.put(destination, headers.getOrDefault("id", "0"));
                    List<String> waiting = held.remove(destination);
                    if (waiting != null) waiting.forEach(body -> send(destination, body));
                }
                break;
            case "UNSUBSCRIBE":
                client.subscriptions.values().remove(headers.get("id"));
                break;
            case "DISCONNECT":
                client.socket.close();
                break;
            default:
                break;
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static String accept(String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1));
        return Base64.getEncoder().encodeToString(digest);
    }
}
