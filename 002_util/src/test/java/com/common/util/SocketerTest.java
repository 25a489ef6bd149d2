package com.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketerTest {

    /** Two frames sent back to back come out whole, the first with text spanning the 1024-byte read. */
    @Test
    public void readsBackToBackFramesWhole() throws Exception {
        Logger.setLogFlag(false);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            sb.append('中');
        }
        String first = sb.toString();
        String second = "{\"code\":1,\"message\":\"成功\"}";

        ServerSocket server = new ServerSocket(0);
        Socketer socketer = new Socketer("127.0.0.1", server.getLocalPort());
        socketer.setEndSign("\r\n");
        try {
            socketer.connect();
            Socket peer = server.accept();
            OutputStream out = peer.getOutputStream();
            out.write((first + "\r\n" + second + "\r\n").getBytes("UTF-8"));
            out.flush();

            assertEquals(first, socketer.read());
            assertEquals(second, socketer.read());
            peer.close();
        } finally {
            socketer.disConnect();
            server.close();
            Logger.setLogFlag(true);
        }
    }
}
