/*
 * Wraps a TCP socket and exchanges text messages ended by an end sign, "\0" by default. It is
 * built either from an address, after which connect() opens the socket and its streams, or from an
 * already connected Socket whose streams are taken at once. write(String) appends the end sign.
 * read() pulls bytes into a shared buffer until an end sign is present, returns the text before it
 * and keeps the rest for the next call. The byte-array reads and writes bypass this framing and
 * the buffer.
 */
package com.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Socketer {

    /**
     * Timeouts are in milliseconds; a read timeout of 0 makes reads block until data arrives or
     * the stream ends.
     */
    protected static final int CONNECT_TIMEOUT = 10000;
    protected static final int CLOSE_TIMEOUT = 3000;
    protected static final int READ_TIMEOUT = 0;

    protected Socket mSocket;
    protected InetSocketAddress mRemoteAddr;
    protected BufferedInputStream mReader;
    protected BufferedOutputStream mWriter;
    // 数据流结尾符
    protected String mEndSign = "\0";

    /**
     * Holds bytes received past the last returned message, one char per byte (ISO-8859-1), so the
     * next read() can return it without touching the socket; a frame is decoded as UTF-8 only when
     * it is whole.
     */
    protected StringBuffer mBuffer = new StringBuffer();

    protected int mConnectTimeout = CONNECT_TIMEOUT;
    protected int mCloseTimeOut = CLOSE_TIMEOUT;
    protected int mReadTimeOut = READ_TIMEOUT;

    public Socketer(InetSocketAddress address) {
        mRemoteAddr = address;
    }

    public Socketer(String hostName, int port) {
        mRemoteAddr = new InetSocketAddress(hostName, port);
    }

    public Socketer(String url) {
        if (!EmptyUtils.isEmpty(url)) {
            // Splits at the first colon: the text before it is the host, and the text after it is
            // the port, which parseInt turns into 0 if it is not a number. A url with no colon
            // makes substring(0, -1) throw StringIndexOutOfBoundsException, and an empty or null
            // url leaves mRemoteAddr null, so connect() returns without connecting.
            String ip = url.substring(0, url.indexOf(":"));
            String port = url.substring(url.indexOf(":") + 1);
            mRemoteAddr = new InetSocketAddress(ip, ParseUtil.parseInt(port));
        }
    }

    public Socketer(Socket socket) {
        mSocket = socket;
        try {
            mReader = new BufferedInputStream(mSocket.getInputStream());
            mWriter = new BufferedOutputStream(mSocket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Socket getSocket() {
        return mSocket;
    }

    /**
     * 设置连接超时
     * 
     * @param timeOut
     */
    public void setConnectTimeOut(int timeOut) {
        mConnectTimeout = timeOut;
    }

    /**
     * 设置关闭超时
     * 
     * @param timeOut
     */
    public void setCloseTimeOut(int timeOut) {
        mCloseTimeOut = timeOut;
    }

    /**
     * 设置读取超时
     * 
     * @param timeOut
     */
    public void setReadTimeOut(int timeOut) {
        mReadTimeOut = timeOut;
    }

    /**
     * 连接远程主机
     * 
     * @throws Exception
     */
    public void connect() throws Exception {
        if (mRemoteAddr == null) {
            Logger.e("connect():mRemoteAddr->" + mRemoteAddr);
            return;
        }

        System.setProperty("file.encoding", "UTF-8");
        mSocket = new Socket();
        mSocket.setKeepAlive(true);
        // SO_LINGER takes whole seconds, so the milliseconds are rounded up: 3000 gives 3, 1 gives
        // 1 and 0 gives 0.
        mSocket.setSoLinger(true, (mCloseTimeOut + 999) / 1000);// 设置关闭超时
        mSocket.setSoTimeout(mReadTimeOut);// 设置读取超时
        mSocket.setSendBufferSize(2 * 1024 * 1024);
        mSocket.setReceiveBufferSize(2 * 1024 * 1024);
        mSocket.setTcpNoDelay(true);
        // Options are set before connecting; the streams below can only be taken from a connected
        // socket.
        mSocket.connect(mRemoteAddr, mConnectTimeout);// 设置连接超时
        mReader = new BufferedInputStream(mSocket.getInputStream());
        mWriter = new BufferedOutputStream(mSocket.getOutputStream());

        Logger.d("connect():remoteIp->"
                + mRemoteAddr.getAddress().getHostAddress() + " remotePort->"
                + mRemoteAddr.getPort());
    }

    /**
     * 读取数据流
     * 
     * @return
     * @throws IOException
     */
    public String read() throws IOException {
        Logger.d("read() start...");
        if (!isConnected()) {
            Logger.e("read():isConnected->" + isConnected());
            throw new IOException("read failed!");
        }

        int readLenth = -1;
        byte[] bytes = new byte[1024];
        // The loop stops once the buffer holds an end sign, or when read returns -1 at end of
        // stream; a message already in the buffer is returned without reading the socket.
        while (mBuffer.toString().indexOf(mEndSign) < 0
                && (readLenth = mReader.read(bytes)) > 0) {
            String str = new String(bytes, 0, readLenth, "ISO-8859-1");
            Logger.d("str:" + str);
            mBuffer.append(str);
        }

        if (!isConnected()) {
            Logger.e("read():isConnected->" + isConnected());
            throw new IOException("read failed!");
        }

        String readString = "";
        // Example: buffer "AB\0CD" returns "AB" and leaves "CD"; if the stream ends with no end
        // sign, "" is returned and the partial bytes stay buffered.
        int index = mBuffer.toString().indexOf(mEndSign);
        if (index != -1) {
            readString = new String(mBuffer.substring(0, index).getBytes("ISO-8859-1"), "UTF-8");
            mBuffer.delete(0, index + mEndSign.length());
        }
        Logger.d("read():sb->" + mBuffer.toString());
        Logger.d("read():readString->" + readString);
        Logger.d("read() end...");

        return readString;
    }

    public int read(byte[] buffer) throws IOException {
        // Reads the stream directly, so bytes that read() has already moved into mBuffer are not
        // seen here.
        return mReader.read(buffer);
    }
    
    public int read(byte[] b, int off, int len) throws IOException {
        return mReader.read(b, off, len);
    }

    /**
     * 发送数据流
     * 
     * @param data
     * @throws IOException
     */
    public void write(String data) throws IOException {
        if (!isConnected()) {
            throw new IOException("write failed!");
        }
        // Empty or null data sends nothing, not even the end sign.
        if (EmptyUtils.isEmpty(data)) {
            return;
        }

        data += mEndSign;
        // getBytes uses the platform default charset, while read() decodes frames as UTF-8.
        mWriter.write(data.getBytes());
        mWriter.flush();

        Logger.d("write():data->" + data);
    }

    public void write(byte[] buffer) throws IOException {
        if (!isConnected()) {
            Logger.e("write():isConnected->" + isConnected());
            throw new IOException("write failed!");
        }

        // Raw bytes go out without an end sign; flushing each write pushes them past the
        // BufferedOutputStream at once.
        mWriter.write(buffer);
        mWriter.flush();

        Logger.d("write():buffer->" + new String(buffer));
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (!isConnected()) {
            Logger.e("write():isConnected->" + isConnected());
            throw new IOException("write failed!");
        }

        mWriter.write(b, off, len);
        mWriter.flush();

        Logger.d("write():buffer->" + new String(b));
    }

    /**
     * 断开远程主机
     */
    public void disConnect() {
        if (!isConnected()) {
            Logger.e("disConnect():isConnected->" + isConnected());
            return;
        }

        // Clearing the buffer drops any partial frame so it cannot prefix messages on a later
        // connection; when not connected, this method returns before the reset.
        mBuffer = new StringBuffer();
        // The streams are closed before the socket, and nulling mSocket afterwards makes
        // isConnected() false.
        close(mReader);
        close(mWriter);
        try {
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            Logger.d("disConnect() success!");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("disConnect() failed!");
        }
    }

    /**
     * 设置数据流结尾符
     * 
     * @param endSign
     */
    public void setEndSign(String endSign) {
        mEndSign = endSign;
    }

    /**
     * 判断Socket是否连接
     * 
     * @return
     */
    public boolean isConnected() {
        // Socket.isConnected stays true once connected, even after the peer closes, so this
        // returns false only when mSocket is null or was never connected.
        if (mSocket != null && mSocket.isConnected()) {
            return true;
        }
        return false;
    }

    public void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
                stream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean sendUrgentData(int value) {
        if (!isConnected()) {
            return false;
        }

        try {
            // Sends one byte of TCP urgent data, the low eight bits of value; false means the
            // socket was not connected or the send failed.
            mSocket.sendUrgentData(value);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
