/*
 * Drives an ESC/POS receipt printer over USB. init finds the first connected device among the
 * vendor/product pairs in u_infor, stores it in the static dev, and asks for permission when
 * needed. Text is GBK-encoded and sent through UsbController. Raw command bytes go through
 * writeData. The layout helpers count width in GBK bytes against total, which is doubled while
 * fontSize is 0. Every send returns silently while dev is null or after isOk has dropped to 0.
 */
package com.norrilio.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;

import java.io.UnsupportedEncodingException;

public class Printer_USB extends Printer {
    UsbController usbCtrl = null;
    /**
     * Static, so a device found by one instance is used by every instance.
     */
    public static UsbDevice dev = null;
    UsbManager usbManger;
    /**
     * Set true only when init finds a device that already has permission. When permission must be
     * requested, it keeps its previous value.
     */
    boolean hasConn = false;
    /**
     * writeData sets this to 0 when a send throws; from then on both the text and byte paths
     * return early.
     */
    int isOk = 1;
    Context mContext;
    private int[][] u_infor;

    public Printer_USB() {
        this(ApiCore.mContext);
    }

    public Printer_USB(Activity app) {
        this((Context) app);
    }

    public Printer_USB(Context context) {
        this.mContext = context;
        usbManger = (UsbManager) context
                .getSystemService(Context.USB_SERVICE);

        usbCtrl = new UsbController(context, null);
        // vendor id / product id pairs of the supported printers
        u_infor = new int[2][2];
        u_infor[0][0] = 1137;
        u_infor[0][1] = 85;
        u_infor[1][0] = 1155;
        u_infor[1][1] = 22339;

    }

    /**
     * Stores in dev the first pair that matches a connected device. Despite its name, it neither
     * checks nor requests permission.
     */
    public void checkUsbPermission() {
        for (int i = 0; i < u_infor.length; i++) {
            dev = usbCtrl.getDev(u_infor[i][0], u_infor[i][1]);
            if (dev != null)
                break;
        }

    }

    /**
     * ip and port are unused. The u_infor pairs are tried in order, and the first match wins.
     */
    @Override
    public void init(String ip, int port) {
        int i = 0;
        for (i = 0; i < u_infor.length; i++) {
            dev = usbCtrl.getDev(u_infor[i][0], u_infor[i][1]);
            if (dev != null)
                break;
        }
        if (dev != null) {

            if (!usbCtrl.isHasPermission(dev)) {
                Logger.d("");
                usbCtrl.getPermission(dev);
            } else {
                Logger.d("");
                hasConn = true;
            }
        } else {
            hasConn = false;
        }
    }

    /**
     * Each column receives a percentage of the line: arrWidth[i] when given, otherwise 100 / count
     * using integer division.
     */
    @Override
    public void writeln(String[] arrStr, int[] arrWidth) {
        String str = "";
        double width;
        for (int i = 0; i < arrStr.length; i++) {
            width = 100 / arrStr.length;
            if (arrWidth.length > i) {
                width = arrWidth[i];
            }
            int totalLen = total;
            if (fontSize == 0)
                totalLen *= 2;
            // Example: fontSize 0 gives 48 characters, and three columns without widths get 33
            // percent each, so 33 * 48 / 100 = 15.84 becomes 15 bytes per column.
            totalLen = (int) (width * totalLen / 100d);
            String strValue = arrStr[i];
            int len = getLen(strValue);
            // Trims one character at a time from the end until the GBK length fits. Cutting a
            // two-byte character can leave one byte, which is filled with a blank.
            while (len > totalLen && strValue.length() > 0) {
                strValue = strValue.substring(0, strValue.length() - 1);
                len = getLen(strValue);
            }

            // The last column is right-aligned by padding before it; the others are left-aligned
            // by padding after.
            if (i == arrStr.length - 1) {
                str += getBlank(totalLen - getLen(strValue));
                str += strValue;
            } else {
                str += strValue;
                str += getBlank(totalLen - getLen(strValue));
            }

        }
        writeln(str);
    }

    @Override
    public void close() {
        // Blocks the caller for two seconds before the controller is released. An interrupt only
        // prints a trace, and closing continues.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.isOk == 1 && this.isOk == 0)
            isOk = 2;
        hasConn = false;
        usbCtrl.close();
    }

    public boolean isConn() {
        return hasConn;
    }

    @Override
    public void openCasher() {
        // The third byte stays 0 from array initialisation.
        byte[] cmd = new byte[5];
        cmd[0] = 0x1b;
        cmd[1] = (byte) 0x70;
        cmd[3] = 64;
        cmd[4] = 80;
        this.writeData(cmd);
    }

    /**
     * Line width in characters at font size 1; every layout method doubles it while fontSize is 0.
     */
    int total = 24;

    @Override
    public void writeLine() {
        String str = "-";
        // One starting dash plus len - 1 more gives 48 dashes at fontSize 0, or 24 at fontSize 1.
        int len = total;
        Logger.e(fontSize + "font:" + len);
        if (fontSize == 0)
            len = len * 2;
        Logger.e("font:" + len);
        for (int i = 0; i < len - 1; i++)
            str += "-";
        writeln(str);
    }

    @Override
    public void writeln(String sndMsg) {
        String str;
        // CRLF ends each line.
        str = sndMsg + "\r\n";
        sendMsg(str);
    }

    @Override
    public void sendMsg(String sndMsg) {
        sendMsg(sndMsg, "gbk");
    }

    @Override
    public void sendMsg(String sndMsg, String charset) {
        // Null text, a missing device and a failed printer are all dropped silently, with no
        // result reported.
        if (isOk == 0)
            return;
        if (sndMsg == null)
            return;
        if (dev == null) {
            return;

        }
        usbCtrl.sendMsg(sndMsg, charset, dev);
    }

    /**
     * fontSize changes only for sizes 0 and 1, so any other size keeps the previous layout width.
     */
    @Override
    public void setFont(int size) {
        super.setFont(size);
        byte cmd[] = new byte[3];
        cmd[0] = 0x1b;
        cmd[1] = 0x21;
        cmd[2] &= 0xef;
        if (size == 1) {
            fontSize = 1;
            cmd[2] |= 0x10;
            writeData(new byte[]{0x1d, 0x21, 0x11});
        }
        if (size == 0) {
            fontSize = 0;
            // Left at zero after the two prefix bytes. The same buffer is written both before and
            // after the three-byte command.
            byte cmd2[] = new byte[3];
            cmd2[0] = 0x1d;
            cmd2[1] = 0x21;
            writeData(cmd2);
            writeData(new byte[]{0x1c, 0x21, 0x00});
            cmd2[0] = 0x1d;
            cmd2[1] = 0x21;
            writeData(cmd2);
        }

    }

    /**
     * Starts at 0, the width mode that doubles total.
     */
    private int fontSize = 0;

    @Override
    public void writeCenter(String sndMsg) {
        // Example: 48 columns with 10 bytes of text gives 19 leading blanks. Text wider than the
        // line gives a negative count, which getBlank turns into no padding.
        int len = getLen(sndMsg);
        int totalLen = total;
        if (fontSize == 0)
            totalLen *= 2;
        int blank = (totalLen - len) / 2;
        writeln(getBlank(blank) + sndMsg);
    }

    @Override
    public void writeln(String str1, String str2) {
        // Pushes str2 to the right edge. When both strings together exceed the width, no blanks
        // are added and the line simply runs long.
        int len = getLen(str1) + getLen(str2);
        int totalLen = total;
        if (fontSize == 0)
            totalLen *= 2;
        writeln(str1 + getBlank(totalLen - len) + str2);
    }

    private String getBlank(int len) {
        String str = "";
        for (int i = 0; i < len; i++)
            str += " ";
        return str;
    }

    /**
     * A Chinese character counts 2 and ASCII counts 1. A null string counts 0, as does an encoding
     * failure.
     */
    private int getLen(String str) {
        if (str == null)
            return 0;
        int len = 0;
        try {
            len = str.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return len;
    }

    @Override
    public void writeData(byte[] b, boolean isFlush) {
        if (isOk == 0)
            return;
        try {
            if (dev == null) {
                return;

            }
            usbCtrl.sendByte(b, dev);
        } catch (Exception e) {
            e.printStackTrace();
            isOk = 0;
        }
    }

    @Override
    public void writeData(byte[] b) {
        writeData(b, true);
    }

    @Override
    public void setBold(boolean isBold) {
        super.setBold(isBold);
        if (isBold)
            writeData(new byte[]{0x1b, 0x45, 0x01});
        else {
            byte[] cmd = new byte[3];
            cmd[0] = 0x1b;
            cmd[1] = 0x45;
            writeData(cmd);
        }
    }

    @Override
    public void cut() {
        writeData(new byte[]{0x1d, 0x56, 0x42, 0x00});
    }

    @Override
    public void beep() {
        writeData(new byte[]{0x1b, 0x42, 0x02, 0x02});
    }

    @Override
    public void printCode(String url) {
        if (EmptyUtils.isEmpty(url))
            return;
        // When ConstCore.mPrinterIp equals "USB" ignoring case, one seven-byte header with the
        // data length is sent before the data. Otherwise print_qr_code's sequence is used. Both
        // branches write the same start command before the code and an end command whose last byte
        // is 0 after it.
        if ("USB".equalsIgnoreCase(ConstCore.mPrinterIp)) {
            int store_len = url.getBytes().length;
            // Splits the length into low and high bytes: 300 bytes gives pL 44 and pH 1.
            // getBytes() here uses the platform default charset, not GBK.
            byte store_pL = (byte) (store_len % 256);
            byte store_pH = (byte) (store_len / 256);
            byte[] start = {0x1b, 0x61, 0x01};
            writeData(start);
            byte[] modelQR = new byte[7];
            modelQR[0] = 0x1b;
            modelQR[1] = 0x5a;
            modelQR[2] = 0;
            modelQR[3] = 2;
            modelQR[4] = 7;
            modelQR[5] = store_pL;
            modelQR[6] = store_pH;
            writeData(modelQR);
            writeData(url.getBytes());
            byte[] end = new byte[3];
            end[0] = 0x1b;
            end[1] = 0x61;
            writeData(end);
        } else {
            byte[] start = {0x1b, 0x61, 0x01};
            writeData(start);
            print_qr_code(url);
            byte[] end = new byte[3];
            end[0] = 0x1b;
            end[1] = 0x61;
            writeData(end);
        }
    }

    // GS ( k sequences: select model, module size, error level, store data, print
    public void print_qr_code(String qrdata) {
        // Adds the three bytes that follow pH in the store header to the data length. For example,
        // 20 bytes of data gives 23, so pL is 23 and pH is 0.
        int store_len = qrdata.getBytes().length + 3;
        byte store_pL = (byte) (store_len % 256);
        byte store_pH = (byte) (store_len / 256);
        byte[] modelQR = {0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00};
        byte[] sizeQR = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x07};
        byte[] errorQR = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31};
        byte[] storeQR = {0x1D, 0x28, 0x6B, store_pL, store_pH, 0x31, 0x50, 0x30};
        byte[] printQR = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
        writeData(modelQR);
        writeData(sizeQR);
        writeData(errorQR);
        writeData(storeQR);
        writeData(qrdata.getBytes());
        writeData(printQR);
    }

    public void printCode_bak(String url) {
        if (EmptyUtils.isEmpty(url))
            return;
        Bitmap bmp = create2d(url, 300);
        if (bmp == null)
            return;
        byte[] sendData = printDraw(bmp);
        // Holds five raster rows of width / 8 bytes each.
        byte[] temp = new byte[(bmp.getWidth() / 8) * 5];
        byte[] dHeader = new byte[8];
        if (bmp.getHeight() == 0)
            return;
        dHeader[0] = 0x1d;
        dHeader[1] = 0x76;
        dHeader[2] = 0x30;
        dHeader[3] = 0x00;
        // Header carries the bytes per row and the height split into low and high bytes.
        dHeader[4] = (byte) (bmp.getWidth() / 8);
        dHeader[5] = 0x00;
        dHeader[6] = (byte) (bmp.getHeight() % 256);
        dHeader[7] = (byte) (bmp.getHeight() / 256);
        writeData(dHeader);


        int s = 0;
        int j = 0;
        int index = 0;
        int lines = 0;

        // Sends five rows per chunk and pauses 60 ms between chunks. The extra final pass carries
        // height % 5 rows, and the rest of temp stays zero from the clearing loop.
        for (int i = 0; i < (bmp.getHeight() / 5) + 1; i++) {
            s = 0;
            if (i < (bmp.getHeight() / 5)) {
                lines = 5;
            } else {
                lines = bmp.getHeight() % 5;
            }
            for (j = 0; j < lines * (bmp.getWidth() / 8); j++) {
                temp[s++] = sendData[index++];
            }
            writeData(temp);
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (j = 0; j < ((bmp.getWidth() / 8) * 5); j++) {
                temp[j] = 0;
            }
        }
    }

    /**
     * Draws the bitmap at horizontal offset x on a canvas 450 wide, then streams it with the same
     * five-row chunking as printCode_bak, using the canvas length as the height.
     */
    private void printImage(Bitmap btm, int x) {
        byte[] sendData = null;
        PrintPic pg = new PrintPic();
        pg.initCanvas(450 );
        pg.initPaint();
        pg.drawImage(x, 0, btm);

        sendData = pg.printDraw();

        int index = 0;
        int lines = 0;
        int s, j;
        byte[] temp = new byte[(pg.getWidth() / 8) * 5];
        byte[] dHeader = new byte[8];
        int i;
        // Nothing is sent when the canvas has no height.
        if (pg.getLength() == 0)
            return;
        dHeader[0] = 0x1d;
        dHeader[1] = 0x76;
        dHeader[2] = 0x30;
        dHeader[3] = (byte) 0;
        dHeader[4] = (byte) (pg.getWidth() / 8);
        dHeader[5] = 0x00;
        dHeader[6] = (byte) (pg.getLength() % 256);
        dHeader[7] = (byte) (pg.getLength() / 256);
        writeData(dHeader);

        for (i = 0; i < (pg.getLength() / 5) + 1; i++) {
            s = 0;
            if (i < (pg.getLength() / 5))
                lines = 5;
            else
                lines = pg.getLength() % 5;
            for (j = 0; j < (lines * (pg.getWidth() / 8)); j++)
                temp[s++] = sendData[index++];
            writeData(temp);

            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            for (j = 0; j < (((pg.getWidth() / 8) * 5)); j++)
                temp[j] = 0;
        }
    }

    /**
     * Builds a square QR bitmap w by w.
     */
    private Bitmap create2d(String url, int w) {

        Bitmap bitmap = QrcodeUtils.createQrcode(w, w, url);
        return bitmap;

    }

    public void printPng(Bitmap bitmap) {
    }

    public byte[] printDraw(Bitmap nbm) {
        return null;
    }



}
