/*
 * Stand-in for the cloud's TCP message server (the TcpServer setting, "host:port"), which cannot
 * be reached here. Frames are JSON texts ended by "\r\n". It takes logins and heartbeats, answers
 * each client request by its token with {"code":1,"message":...,"token":...} (code 0 when a check
 * key is given and the request's checkCode does not match), and sendCommand() sends a server
 * command frame (e.g. OrderService.sendOrder with a WeChat order) to the newest client and waits
 * for the reply with the same token.
 * Run: java standin.ConnectServer <port> [checkKey]; each line typed on stdin is sent as a command.
 */
package standin;

import com.common.util.HashEncrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectServer {

    private final ServerSocket serverSocket;
    private final String checkKey;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private final List<Map<String, String>> logins = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, String> replies = new HashMap<String, String>();
    private volatile int heartbeats;
    private volatile int accepted;

    /** checkKey null: every checkCode is taken. */
    public ConnectServer(int port, String checkKey) throws IOException {
        this.checkKey = checkKey;
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread("ConnectServer") {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        accepted++;
                        clients.add(socket);
                        new Thread("ConnectServer-client") {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** "127.0.0.1:port", the value of the TcpServer setting. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    public int getAcceptedCount() {
        return accepted;
    }

    public int getHeartbeatCount() {
        return heartbeats;
    }

    public List<Map<String, String>> getLogins() {
        return new ArrayList<Map<String, String>>(logins);
    }

    /** Sends one command frame (it must carry a token) to the newest client; the reply, or null after the timeout. */
    public String sendCommand(String frame, long timeoutMs) throws IOException, InterruptedException {
        String token = fields(frame).get("token");
        Socket socket;
        synchronized (clients) {
            if (clients.isEmpty()) {
                return null;
            }
            socket = clients.get(clients.size() - 1);
        }
        write(socket, frame);
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (replies) {
            while (!replies.containsKey(token) && System.currentTimeMillis() < end) {
                replies.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return replies.remove(token);
        }
    }

    public void stop() throws IOException {
        serverSocket.close();
        synchronized (clients) {
            for (Socket socket : clients) {
                socket.close();
            }
            clients.clear();
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    onFrame(socket, line);
                }
            }
        } catch (IOException e) {
            // link closed
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void onFrame(Socket socket, String frame) throws IOException {
        Map<String, String> map = fields(frame);
        String cmd = map.get("cmd");
        String token = map.get("token");
        if (isEmpty(map.get("action")) || isEmpty(cmd)) {
            // a client's answer to a server command
            synchronized (replies) {
                replies.put(token, frame);
                replies.notifyAll();
            }
            return;
        }
        if (cmd.equals("heart")) {
            heartbeats++;
            return;
        }
        if (checkKey != null && !checkCode(map).equals(map.get("checkCode"))) {
            write(socket, reply(0, "校验失败", token));
            return;
        }
        if (cmd.equals("login")) {
            logins.add(map);
        }
        write(socket, reply(1, "ok", token));
    }

    private String checkCode(Map<String, String> map) {
        List<String> args = new ArrayList<String>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (!e.getKey().equals("checkCode")) {
                args.add(e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(args);
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(sb.length() == 0 ? "" : "&").append(arg);
        }
        return HashEncrypt.encode(HashEncrypt.CryptType.MD5, sb + checkKey);
    }

    private static String reply(int code, String message, String token) {
        return "{\"code\":" + code + ",\"message\":" + quote(message) + ",\"token\":" + quote(token) + "}";
    }

    private static void write(Socket socket, String frame) throws IOException {
        OutputStream out = socket.getOutputStream();
        synchronized (socket) {
            out.write((frame + "\r\n").getBytes("UTF-8"));
            out.flush();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Top-level members of a JSON object: strings unescaped, other values as their text. */
    static Map<String, String> fields(String json) {
        Map<String, String> map = new HashMap<String, String>();
        String s = json.trim();
        int i = 1;
        while (s.startsWith("{") && i < s.length()) {
            char c = s.charAt(i);
            if (c == '}') {
                break;
            }
            if (c != '"') {
                i++;
                continue;
            }
            StringBuilder key = new StringBuilder();
            i = s.indexOf(':', readString(s, i, key)) + 1;
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            if (s.charAt(i) == '"') {
                StringBuilder value = new StringBuilder();
                i = readString(s, i, value);
                map.put(key.toString(), value.toString());
            } else {
                int start = i;
                int depth = 0;
                for (; i < s.length(); i++) {
                    c = s.charAt(i);
                    if (c == '"') {
                        i = readString(s, i, new StringBuilder()) - 1;
                    } else if (c == '{' || c == '[') {
                        depth++;
                    } else if (c == '}' || c == ']') {
                        if (depth-- == 0) {
                            break;
                        }
                    } else if (c == ',' && depth == 0) {
                        break;
                    }
                }
                String value = s.substring(start, i).trim();
                map.put(key.toString(), value.equals("null") ? null : value);
            }
        }
        return map;
    }

    /** Reads the string starting at the quote at i into out; gives the index after the closing quote. */
    private static int readString(String s, int i, StringBuilder out) {
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                return i + 1;
            }
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                }
            } else {
                out.append(c);
            }
        }
        return i;
    }

    public static void main(String[] args) throws Exception {
        ConnectServer server = new ConnectServer(args.length > 0 ? Integer.parseInt(args[0]) : 9103,
                args.length > 1 ? args[1] : null);
        System.out.println("ConnectServer on " + server.getAddress());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().length() > 0) {
                System.out.println(server.sendCommand(line, 60000));
            }
        }
        while (true) {
            Thread.sleep(60000);
        }
    }
}
