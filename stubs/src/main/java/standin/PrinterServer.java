/*
 * Stand-in for the network devices the printing code reaches, which are not here: the network
 * receipt and label printers (raw TCP, 9100: each connection's bytes are kept in a file
 * print-<time>-<n>.bin in the given folder), their status port (4000: answers 0x14, "ready", to
 * each status query 1B 76), the waiter call box (6000: takes one 7-byte frame a connection, keeps
 * it in call-<time>-<n>.bin and closes) and the KKONE sales-report endpoint (HTTP POST: keeps the
 * JSON body in kkone-<time>-<n>.json and answers errorCode 0, or 1 for an empty body).
 * Run: java standin.PrinterServer <folder> [printPort statusPort callPort reportPort]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PrinterServer {

    public static final String REPORT_PATH = "/SalesTransWoSign/rest/salestransaction/salestranslitev61";

    private interface Handler {
        void handle(Socket socket) throws IOException;
    }

    private final File dir;
    private final AtomicInteger seq = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "PrinterServer");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket print;
    private final ServerSocket status;
    private final ServerSocket call;
    private final HttpServer report;

    public PrinterServer(File dir, int printPort, int statusPort, int callPort, int reportPort) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        print = listen(printPort, s -> keep("print", ".bin", readAll(s.getInputStream(), Integer.MAX_VALUE)));
        status = listen(statusPort, this::answerStatus);
        call = listen(callPort, s -> keep("call", ".bin", readAll(s.getInputStream(), 7)));
        report = HttpServer.create(new InetSocketAddress("127.0.0.1", reportPort), 0);
        report.createContext("/", this::answerReport);
        report.setExecutor(pool);
        report.start();
    }

    public int getPrintPort() {
        return print.getLocalPort();
    }

    public int getStatusPort() {
        return status.getLocalPort();
    }

    public int getCallPort() {
        return call.getLocalPort();
    }

    /** The address to put in the KKONEUrl setting. */
    public String getReportUrl() {
        return "http://127.0.0.1:" + report.getAddress().getPort() + REPORT_PATH;
    }

    public void stop() {
        for (ServerSocket server : new ServerSocket[]{print, status, call}) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        report.stop(0);
        pool.shutdownNow();
    }

    private ServerSocket listen(int port, Handler handler) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> {
                        try {
                            handler.handle(socket);
                        } catch (IOException e) {
                            System.err.println("PrinterServer: " + e);
                        } finally {
                            try {
                                socket.close();
                            } catch (IOException ignored) {
                            }
                        }
                    });
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return server;
    }

    private void answerStatus(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        int last = -1;
        int b;
        while ((b = in.read()) != -1) {
            if (last == 0x1b && b == 0x76) {
                out.write(0x14);
                out.flush();
            }
            last = b;
        }
    }

    private void answerReport(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody(), Integer.MAX_VALUE);
        String reply;
        if ("POST".equals(exchange.getRequestMethod()) && body.length > 0) {
            keep("kkone", ".json", body);
            reply = "{\"errorCode\":0,\"errorMessage\":\"ok\"}";
        } else {
            reply = "{\"errorCode\":1,\"errorMessage\":\"empty request\"}";
        }
        byte[] data = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private void keep(String kind, String ext, byte[] data) throws IOException {
        if (data.length == 0) {
            return;
        }
        String name = kind + "-" + System.currentTimeMillis() + "-" + seq.incrementAndGet();
        File tmp = new File(dir, name + ".part");
        Files.write(tmp.toPath(), data);
        Files.move(tmp.toPath(), new File(dir, name + ext).toPath(), StandardCopyOption.ATOMIC_MOVE);
        System.out.println("PrinterServer: kept " + data.length + " bytes in " + name + ext);
    }

    private static byte[] readAll(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while (out.size() < max && (n = in.read(buf, 0, Math.min(buf.length, max - out.size()))) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "printed");
        int[] ports = {9100, 4000, 6000, 8989};
        for (int i = 1; i < args.length && i <= ports.length; i++) {
            ports[i - 1] = Integer.parseInt(args[i]);
        }
        PrinterServer server = new PrinterServer(dir, ports[0], ports[1], ports[2], ports[3]);
        System.out.println("PrinterServer: printer " + server.getPrintPort() + ", status " + server.getStatusPort()
                + ", call box " + server.getCallPort() + ", report " + server.getReportUrl() + ", files in "
                + dir.getAbsolutePath());
    }
}
