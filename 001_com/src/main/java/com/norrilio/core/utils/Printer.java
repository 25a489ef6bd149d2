/*
 * Builds receipt print jobs and sends them to printers over a TCP socket, over USB or into spool
 * files, then replays spooled files later. An instance is set up with setters and opened with
 * init. Text goes in through writeln, writeCenter, writeLine and sendMsg, which all end in
 * writeData, and close reports the result and drops the connection. The field isOk carries the
 * running success state across these calls. In file mode, close renames the spool file to end in
 * .txt, and the static doPrintFile methods later pick such files up, choose a printer from the
 * underscore fields of the name, resend the bytes and delete the file on success. Sockets are
 * cached per ip_port in a static map, and ErrorMap remembers failed files so a reprint marker can
 * be inserted.
 */
package com.norrilio.core.utils;

import cn.renreria.RenreRiaPrinterUtils;

import com.HWLib;
import com.common.util.EmptyUtils;
import com.common.util.FileUtils;
import com.common.util.Logger;
import com.renravia.salestranslite.KKOneRsp;
import com.renravia.salestranslite.PrintKKONE;
import com.google.gson.Gson;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.entity.PrintVirtualEntity;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jvc.util.LogUtils;

public class Printer
{
    /**
     * Shared by every instance and keyed as ip + "_" + port, so repeated getSocket calls for one
     * printer reuse one connection until removeSocket clears the 9100 and 4000 keys for this
     * instance's ip.
     */
    protected static Map<String, Socket> map = new HashMap<String, Socket>();
    /**
     * Main print connection, set by init; socket2 holds the status connection opened by
     * sendTestData.
     */
    Socket socket = null;
    Socket socket2 = null;

    protected boolean isPrintFile = false;
    protected String filePath;
    protected int printerType = 0;
    protected String fileName;

    /**
     * Set once a connect to port 4000 fails; after that getSocket returns null for port 4000 on
     * this instance without retrying, and sendTestData treats that null as printer OK.
     */
    protected boolean isPort4000Error = false;
    /**
     * Passed with billId and billItemId to IDUtils.newPrintFileId when init builds the spool file
     * name in file mode.
     */
    protected String orderType = "";
    protected String billId = "";
    protected String billItemId = "";
    /**
     * doPrintFile sets this for type 3 jobs before calling init.
     */
    protected PrintVirtualEntity printVirtualEntity;

    public void setPrintVirtualEntity(PrintVirtualEntity printVirtualEntity) {
        this.printVirtualEntity = printVirtualEntity;
    }

    /**
     * Returns the bytes unchanged unless ErrorMap holds this file name, which happens after an
     * earlier attempt ended with isOk 2; then addReprintByte splices in the reprint bytes.
     */
    private byte[] getPrintData(String fileName, byte[] data) {
        if (ErrorMap.get(fileName) == null) {
            return data;
        }
        data = addReprintByte(data);
        return data;
    }

    /**
     * As written here it returns an empty array, so addReprintByte yields a copy of the same
     * length; overriding it is what gives the splice something to insert.
     */
    public byte[] getReprintBytes() {
        return new byte[0];
    }

    /**
     * Finds the first run of the bytes 27, 97, 0 and inserts getReprintBytes() right after it;
     * without a match the input array itself is returned. Example: a 10-byte input with the run at
     * index 2 and a 4-byte marker gives pos 5, so bytes 0..4 are copied, the marker fills 5..8 and
     * input bytes 5..9 land at 9..13 of a 14-byte result.
     */
    private byte[] addReprintByte(byte[] bytes) {
        // The bound length - 2 keeps i + 2 inside the array, and inputs shorter than 3 bytes skip
        // the loop entirely.
        for (int i = 0; i < bytes.length - 2; i++) {
            if (bytes[i] == 27 && bytes[i + 1] == 97 && bytes[i + 2] == 0) {
                byte[] reprint = getReprintBytes();
                byte[] data = new byte[bytes.length + reprint.length];

                int pos = i + 3;
                System.arraycopy(bytes, 0, data, 0, pos);
                System.arraycopy(reprint, 0, data, pos, reprint.length);
                System.arraycopy(bytes, pos, data, pos + reprint.length,
                        bytes.length - pos);

                return data;
            }
        }
        return bytes;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public boolean isPrintFile() {
        return isPrintFile;
    }

    public void setPrintFile(boolean isPrintFile) {
        this.isPrintFile = isPrintFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillItemId() {
        return billItemId;
    }

    public void setBillItemId(String billItemId) {
        this.billItemId = billItemId;
    }

    int TimeOut = 1300;
    protected OutputStream out = null;
    /**
     * 1 means the job is still good and 0 means it failed; writeData and sendMsg stop sending once
     * it is 0. doPrintFile also recognises 2, which records the file in ErrorMap for a reprint
     * marker.
     */
    public int isOk = 1;
    /**
     * At 0, writeLine doubles its dash count; at 1, writeln(left, right), writeCenter and the
     * column writeln halve the width they pad to.
     */
    private int fontSize = 0;
    /**
     * Set at the end of init's connect thread unless getSocket returned null, and polled by init.
     * It is never reset, so a later init on the same instance returns at once.
     */
    private boolean isInit = false;
    public boolean isFirst = true;
    /**
     * Base width in GBK bytes for the layout helpers: writeLine prints 48 dashes at fontSize 0 and
     * 24 otherwise, and the padding helpers use 24, or 12 at fontSize 1.
     */
    int total = 24;
    /**
     * Overwritten by init. removeSocket does not read it and clears the 9100 and 4000 map keys
     * whatever port was used.
     */
    int port = 9100;
    String ip;

    /*
     * 获得打印机的 socket连接，如果成功返回socket，如果失败返回 null
     */
    public Socket getSocket(String ip, int port)
    {
        // The port 4000 failure is remembered per instance, so later status checks on this object
        // skip the connect.
        if (port == 4000 && isPort4000Error) {
            return null;
        }
        // A cached entry is returned without a new connect.
        Socket socket = map.get(ip + "_" + port);
        if (socket == null)
        {
            socket = new Socket();
            try
            {
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                // The connect waits at most 5000 ms. On failure null is returned and nothing is
                // cached, so the next call tries again, except for port 4000.
                socket.connect(new InetSocketAddress(ip, port), 5000);
                Logger.e("Test222 " + socket);

            }
            catch (IOException e)
            {
                LogUtils.error("连接打印机失败", e);
                if (BaseConst.mUseWindows)
                {
                }

                if (port == 4000) {
                    LogUtils.error("4000端口不通！");
                    isPort4000Error = true;
                }
                return null;
            }
            // Cached only after a successful connect.
            map.put(ip + "_" + port, socket);
        }
        return socket;
    }

    public int isOk()
    {
        return isOk;
    }

    public void onResult(int result)
    {

    }

    /**
     * In file mode it only closes the spool stream, renames the file and returns, before touching
     * any socket or sleeping. Otherwise it closes both sockets and clears the 9100 and 4000 cache
     * keys for this ip so the next getSocket reconnects. It then sleeps one second.
     */
    public void removeSocket()
    {
        try
        {
            if (isPrintFile)
            {
                if (out != null)
                {
                    out.close();
                }
                // Adding .txt is what makes the file eligible for doPrintFile, which skips names
                // not ending in txt.
                new File(fileName).renameTo(new File(fileName + ".txt"));
                return;
            }
            if (socket != null)
            {
                socket.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            if (socket2 != null)
            {
                socket2.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        socket = null;
        socket2 = null;

        // Keys are cleared even when no socket was ever opened for them.
        map.remove(ip + "_" + 9100);
        map.remove(ip + "_" + 4000);

        try
        {
            // Every non-file close, and so every close() call, pays this one-second pause.
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public void beep()
    {
    }

    /**
     * Opens the output for one job and sets isOk to 1 on success or 0 on failure. File mode
     * creates the directory and spool file on the calling thread. Socket mode connects on a
     * background thread and polls isInit every 30 ms for 101 rounds, about 3 seconds, then sets
     * isOk to 0; the thread may still finish after that.
     */
    public void init(final String ip, final int port)
    {
        isOk = 1;
        this.ip = ip;
        this.port = port;

        final Printer me = this;
        if (isPrintFile)
        {
            File fileRoot = new File(filePath);
            if (!fileRoot.exists())
            {
                fileRoot.mkdirs();
            }

            // fileName is kept so removeSocket can rename it on close.
            fileName = IDUtils.newPrintFileId(filePath, ip, "" + printerType, orderType, billId, billItemId);
            try
            {
                out = new FileOutputStream(new File(fileName));
                isOk = 1;
            }
            catch (FileNotFoundException e)
            {
                LogUtils.error(e);
                isOk = 0;
            }
            return;
        }
        try
        {
            // The thread writes socket, out and isOk, and the polling loop below reads isInit.
            new Thread()
            {
                public void run()
                {
                    try
                    {
                        socket = me.getSocket(ip, port);
                        Logger.e("Test  " + socket);
                        if (socket == null)
                        {
                            // isInit stays false on this path, so the caller keeps polling until
                            // its timeout, which sets isOk to 0 again.
                            isOk = 0;
                            return;
                        }
                        me.setSocket(socket);
                        out = socket.getOutputStream();
                    }
                    catch (Exception e)
                    {
                        // isInit is still set after an exception, so init can return with out
                        // null; writeData then sets isOk to 0 on first use.
                        removeSocket();
                        e.printStackTrace();
                    }
                    isInit = true;
                }

                ;
            }.start();
            int i = 0;
            do
            {
                if (isInit)
                {
                    return;
                }
                i++;
                Thread.sleep(30);
            }
            while (i <= 100);
            isOk = 0;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            isOk = 0;
        }
    }

    /**
     * mLock serialises directory replays and the list helpers. mUsbLock guards only
     * printFileToUsb(List), so that method can run while another thread holds mLock.
     */
    public static Object mLock = new Object();
    public static Object mUsbLock = new Object();

    /**
     * 通过打印机端口打印小票
     *
     * @param filePath 打印文件地址
     */
    public static void printFile(String filePath)
    {
        // Replays every file in the directory over the network, in the order
        // FileDateTimeComparator gives; holding mLock keeps two replays from interleaving.
        synchronized (mLock)
        {
            try
            {
                doPrintFile(filePath, false);
            }
            catch (Exception e)
            {
                LogUtils.error(e);
            }
        }
    }

    /**
     * 通过USB打印小票
     *
     * @param filePath 打印文件地址
     */
    public static void printFileToUsb(String filePath)
    {
        synchronized (mLock)
        {
            try
            {
                doPrintFile(filePath, true);
            }
            catch (Exception e)
            {
                LogUtils.error(e);
            }
        }
    }

    /**
     * Reads each file whole, decodes it as GBK, re-encodes the text as UTF-8 and builds a String
     * from those bytes with the platform default charset. The list keeps the input order.
     */
    public static List<String> getPrintFileData(List<String> fileList) {
        synchronized (mLock)
        {
            List<String> dataList = new ArrayList<>();
            if (EmptyUtils.isEmpty(fileList)) {
                // Empty input returns null, and so does a read error part way through.
                return null;
            }
            try {
                for (String path : fileList) {
                    InputStream f_data = new FileInputStream(new File(path));
                    // On a FileInputStream, available() gives the remaining file size, so one read
                    // is expected to fill the buffer.
                    byte[] data = new byte[f_data.available()];
                    f_data.read(data);
                    f_data.close();
                    if (data != null) {
                        dataList.add(new String(new String(data, "gbk").getBytes("utf-8")));
                        Logger.e("dataList:" + dataList);
                    }
                }
                return dataList;
            } catch (Exception e) {
                LogUtils.error(e);
            }
            return null;
        }
    }

    /**
     * Always returns true; the result of each FileUtils.deleteFile call is not checked.
     */
    public static boolean deletePrintFile(List<String> filePath) {
        synchronized (mLock)
        {
            if (EmptyUtils.isEmpty(filePath)) {
                return true;
            }
            for (String path : filePath) {
                FileUtils.deleteFile(path);
            }
            return true;
        }
    }

    /**
     * Prints each file with useUsb true under mUsbLock and returns true whatever each print
     * returned.
     */
    public static boolean printFileToUsb(List<String> filePath) {
        synchronized (mUsbLock)
        {
            if (EmptyUtils.isEmpty(filePath)) {
                return true;
            }
            for (String path : filePath) {
                doPrintFile(new File(path), true);
            }
            return true;
        }
    }

    /**
     * Each string becomes its own Printer_USB job, one after another under mLock.
     */
    public static boolean printDataToUsb(List<String> dataList) {
        synchronized (mLock) {
            if (EmptyUtils.isEmpty(dataList)) {
                return true;
            }
            for (String data : dataList) {
                doPrintDataToUsb(data);
            }
            return true;
        }
    }

    /**
     * Creates a new Printer_USB, sends the text as GBK through sendMsg and closes it; the result
     * is isOk read after close. Null or empty data counts as success without printing.
     */
    public static boolean doPrintDataToUsb(String data) {
        if (EmptyUtils.isEmpty(data)) {
            return true;
        }
        Printer printer = new Printer_USB();
        printer.init("", 0);
        printer.sendMsg(data);
        printer.close();
        if (printer.isOk == 1) {
            return true;
        }
        return false;
    }

    /**
     * 提交数据到报表系统。
     */
    public static String getHtmlSourcePost(String mainUrl, String params, int timeout, String encode)
    {
        if (encode == null)
        {
            encode = "utf-8";
        }

        String returnContent = null;
        OutputStreamWriter out = null;
        BufferedReader in = null;
        try
        {

            URL url = new URL(mainUrl);
            URLConnection connection = url.openConnection();
            //通过发送json串
            connection.setRequestProperty("Content-Type", "application/json");
            //可以发送数据对外提供读写数据，默认为false
            connection.setDoOutput(true);
            // Runtimes starting with 1.4 have no per-connection timeout setters, so system-wide
            // properties are set instead, and they affect every later connection in the process.
            if (System.getProperty("java.runtime.version").startsWith("1.4"))
            {
                System.setProperty("sun.net.client.defaultConnectTimeout", timeout + "");
                System.setProperty("sun.net.client.defaultReadTimeout", timeout + "");
            }
            else
            {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            out = new OutputStreamWriter(connection.getOutputStream(), encode);
            out.write(params);
            out.flush();
            // The body is complete before getInputStream sends the request and waits for the
            // reply.
            out.close();
            //创建获取返回数据的输入流
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), encode));
            String line = null;
            returnContent = "";
            while ((line = in.readLine()) != null)
            {
                returnContent += line;

            }
            in.close();
            in = null;
            url = null;
        }
        catch (Exception e)
        {
            // returnContent is null if the failure came before reading, and may hold a partial
            // response if reading failed midway.
            LogUtils.error(mainUrl + "?" + params, e);
        }
        finally
        {
            closeQuietly(out);
            closeQuietly(in);
        }
        return returnContent;
    }

    /**
     * Null-tolerant close for the finally block; closing the writer again after its close in the
     * try has no further effect.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null)
        {
            return;
        }
        try
        {
            c.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 通过SOCKET打印小票
     *
     * @param f      打印文件
     * @param useUsb 是否通过USB打印
     */

    public static boolean doPrintFile(File f, boolean useUsb)
    {
        Logger.e("doPrinFile f:" + f.getAbsolutePath() + "  useUsb:" + useUsb);
        if (!f.getName().endsWith("txt"))
        {
            Logger.d("kkone:untxt");
            return false;
        }
        // Age is measured from the last change: a file untouched for more than 3,600,000 ms, or 60
        // minutes, is deleted without printing and returns false.
        if (System.currentTimeMillis() - f.lastModified() > 1000 * 60 * 60)
        {//大于1小时的打印文件
            f.delete();
            return false;
        }

        String[] parts = f.getName().split("_");
        Logger.d("kkone:" + parts.length);
        if (parts.length < 3)
        {
            return false;
        }
        String ips = parts[0];
        String type = parts[1];
        String[] arrIp = ips.split(",");
        byte[] data = null;

        // Holds the IPs already tried in this call, so an IP repeated in the name is attempted
        // only once.
        Map<String, Integer> map = new HashMap<String, Integer>();
        try
        {
            InputStream f_data = new FileInputStream(f);
            // Same whole-file read as getPrintFileData.
            data = new byte[f_data.available()];
            f_data.read(data);
            f_data.close();

            Logger.e("contains error printer ip:" + type);
            for (String ip : arrIp)
            {
                if (map.containsKey(ip))
                {
                    Logger.e("contains error printer ip:" + ip);
                    continue;
                }
                Printer printer = null;
                byte[] printData = data;
                if (useUsb)
                {
                    // 打印虚拟小票
                    Logger.e("f.getAbsolutePath():" + f.getAbsolutePath());
                    // A USB replay of a Part-Virtual file skips the Printer classes: the file
                    // holds GBK JSON for a PrintVirtualEntity, printed by
                    // PrintUtil.printPartToUsb, and a return of 1 counts as success. The file is
                    // deleted only then.
                    if (f.getAbsolutePath().contains("Part-Virtual")) {
                        String json = new String(new String(data, "gbk").getBytes("utf-8"));
                        PrintVirtualEntity entity = new Gson().fromJson(json, PrintVirtualEntity.class);
                        boolean isOk = new PrintUtil().printPartToUsb(entity.tableName,
                                entity.peopleCount,
                                entity.billItem) == 1;
                        LogUtils.error("文件打印：" + f.getAbsolutePath() + "  isOK:" + isOk);
                        // One hardware model, matched on HWLib.getModel(), gets an extra copy
                        // through RenreRiaPrinterUtils, and that call's result does not affect the
                        // return.
                        if ("QUAD-CORE A64 p1".equals(HWLib.getModel())) {
                            // 该型号机器多打印一份
                            new RenreRiaPrinterUtils().printPartToUsb(entity.tableName,
                                    entity.peopleCount,
                                    entity.billItem);
                        }
                        if (isOk) {
                            f.delete();
                        }
                        return isOk;
                    }

                    // Every other USB file goes to Printer_USB whatever its type field says.
                    printer = new Printer_USB();

                }
                else if (type.equals("0"))
                {
                    // Types 0 and 1 pass the data through getPrintData, so a file that earlier
                    // ended with isOk 2 gets the reprint bytes inserted.
                    printer = new Printer_RM80();
                    printData = printer.getPrintData(f.getName(), data);
                }
                else if (type.equals("1"))
                {
                    printer = new Printer_ZS76();
                    printData = printer.getPrintData(f.getName(), data);
                }
                else if (type.equals("2"))
                {
                    // Type 2 with the literal IP usb prints through the Printer_Tag singleton and
                    // deletes the file without checking the outcome.
                    if (ip.equalsIgnoreCase("usb"))
                    {
                        Printer_Tag printerTag = Printer_Tag.getInstance();
                        printerTag.init();
                        printerTag.PrintfData(data);
                        printerTag.close();

                        f.delete();
                        return true;
                    }
                    printer = new Printer_NetTag();

                }
                else if (type.equals("3"))
                {
                    // Type 3 files hold GBK JSON for a PrintVirtualEntity given to PrinterVirtual;
                    // the init below uses port 8181 for this type instead of 9100.
                    printer = new PrinterVirtual();
                    String json = new String(new String(data, "gbk").getBytes("utf-8"));
                    PrintVirtualEntity entity = new Gson().fromJson(json, PrintVirtualEntity.class);
                    printer.setPrintVirtualEntity(entity);
                } else if (type.equals("4")){
                    LogUtils.log("printerType:::::::"+type);
                    // Type 4 uses Printer_USB, but unless useUsb is set it still gets init(ip,
                    // 9100).
                    printer =new Printer_USB();

                }else if (type.equals("5"))
                {
                    // Type 5 posts the file's JSON to the KKONEUrl setting with an 8000 ms timeout
                    // instead of printing. The file is deleted only when the reply code is 0, yet
                    // any parsed reply returns true, and no reply returns false.
                    printer = new PrintKKONE();
                    String json = new String(new String(data, "gbk").getBytes("utf-8"));
                    Logger.d("kkone json:"+json);
                    //KKONE 单打
                    String url=new SettingDao().get("KKONEUrl", "http://sales-report.example:8989/SalesTransWoSign/rest/salestransaction/salestranslitev61");
                    Logger.e("kkone:"+json);
                    String re = getHtmlSourcePost(url, json, 8000, null);
                    if(re == null)
                        return false;
                    KKOneRsp baseRsp = new Gson().fromJson(re, KKOneRsp.class);
                    Logger.e("kkone:"+baseRsp);
                    if(baseRsp.code == 0){
                        f.delete();
                    }

                    return true;
                }

                if (useUsb)
                {
                    printer.init("", 0);
                }
                else
                {
                    if(type.equals("3"))
                        printer.init(ip, 8181);
                    else
                        printer.init(ip, 9100);
                }
                // The whole file goes out in one flushed write; close then reports and releases
                // the connection, and isOk read afterwards decides success.
                printer.writeData(printData, true);

                printer.close();

                if (printer.isOk == 1)
                {
                    LogUtils.error("文件打印成功：" + f.getAbsolutePath() + "  isOK:" + printer.isOk);

                    f.delete();

                    System.gc();

                    // Removing the entry stops reprint markers for later files with the same name.
                    if (ErrorMap.containsKey(f.getName())) {
                        ErrorMap.remove(f.getName());
                    }

                    return true;
                } else {
                    LogUtils.error("文件打印失败：" + f.getAbsolutePath() + "  isOK:" + printer.isOk);
                    Logger.e("error printer ip:" + ip);
                    // Only isOk 2 records the file in ErrorMap; a plain failure of 0 leaves it
                    // unmarked.
                    if (printer.isOk == 2) {
                        ErrorMap.put(f.getName(), "1");
                    }
                }

                // The failed IP is recorded and the loop moves on, so the next IP tries the same
                // file. If every IP fails, the method still returns true and the file stays for
                // the next scan.
                map.put(ip, 1);
                if (useUsb)
                {
                    // One failed USB attempt ends the call with true and leaves the file in place.
                    return true;//USB尝试一次即可。
                }
            }
            return true;
        }
        catch (Exception e) {
            LogUtils.error("error:" + e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lists the directory, sorts it with FileDateTimeComparator and replays each file in that
     * order, ignoring each result. An empty listing returns at once.
     */
    private static void doPrintFile(String dirPath, boolean useUsb)
    {
        try
        {
            Logger.d("printFile :: " + dirPath);
            File[] files = new File(dirPath).listFiles();
            if (EmptyUtils.isEmpty(files)) {
                return;
            }
            // 对文件按时间进行排序
            Arrays.sort(files, new FileDateTimeComparator());

            if (files == null)
            {
                return;
            }

            for (File f : files)
            {

                doPrintFile(f, useUsb);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts from one dash and adds len - 1 more, so with total 24 it prints 48 dashes at fontSize
     * 0 and 24 at any other size.
     */
    public void writeLine()
    {

        String line = "-";
        int len = total;
        if (fontSize == 0)
        {
            len = total * 2;
        }
        for (int i = 0; i < len - 1; i++)
        {
            line += "-";
        }
        writeln(line);
    }

    public void setFont(int size)
    {
        fontSize = size;
    }

    /**
     * The ip argument is ignored; only fontSize changes.
     */
    public void setFont(int size, String ip)
    {
        fontSize = size;
    }

    public void setBold(boolean isBold)
    {
    }

    /**
     * Pads between left and right so that together they fill the line in GBK bytes. Example at
     * fontSize 1: the width is 12, "雪耳鸡汤" is 8 bytes and "1盘" is 3, so one space goes between. If
     * the pair is wider than the line, no space is added.
     */
    public void writeln(final String left, final String right)
    {
        int len = getLen(left) + getLen(right);
        int totalLen = total;
        if (fontSize == 1)
        {
            totalLen /= 2;// 倍距。
        }
        writeln(left + getBlank(totalLen - len) + right);
    }

    /**
     * Zero or negative len gives an empty string.
     */
    private String getBlank(int len)
    {
        String blank = "";
        for (int i = 0; i < len; i++)
        {
            blank += " ";
        }
        return blank;
    }

    /**
     * Width is the GBK byte count: 1 for ASCII and 2 for common Chinese characters; null counts as
     * 0.
     */
    private int getLen(String text)
    {
        if (text == null)
        {
            return 0;
        }
        try
        {
            return text.getBytes("gbk").length;
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Left padding is half the free width, rounded toward zero: at fontSize 1 a 9-byte title gets
     * (12 - 9) / 2 = 1 space, and text wider than the line gets none.
     */
    public void writeCenter(final String sndMsg)
    {
        int len = getLen(sndMsg);
        int totalLen = total;
        if (fontSize == 1)
        {
            totalLen /= 2;// 倍距。
        }
        writeln(getBlank((totalLen - len) / 2) + sndMsg);
    }

    public void writeln(String sndMsg)
    {
        sendMsg(sndMsg + "\r\n");
    }

    public void sendMsg(String sndMsg)
    {
        sendMsg(sndMsg, "gbk");
    }

    /**
     * Encodes with the given charset, or the platform default if that charset is unsupported,
     * writes without a flush and then flushes separately. Nothing happens once isOk is 0 or for a
     * null message. A flush failure is printed but leaves isOk unchanged.
     */
    public void sendMsg(String sndMsg, String charset)
    {
        if (isOk == 0)
        {
            return;
        }
        if (sndMsg == null)
        {
            return;
        }
        byte[] send = null;
        try
        {
            send = sndMsg.getBytes(charset);

        }
        catch (UnsupportedEncodingException e)
        {
            send = sndMsg.getBytes();
        }
        writeData(send);

        // writeData may have just set isOk to 0 or found out null, so the stream is checked again
        // before flushing.
        if (out == null || isOk == 0)
        {
            return;
        }
        try
        {
            out.flush();
            isOk = 1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * 每个字段所占用的宽度。
     */
    public void writeln(String[] arrStr, int[] arrWidth)
    {
        String line = "";
        String otherValue = "";
        for (int i = 0; i < arrStr.length; i++)
        {
            // Integer division: three columns without widths each get 33, and 33 * 24 / 100
            // truncates to 7 bytes, so the row uses 21 of 24.
            double width = (100 / arrStr.length);
            if (arrWidth.length <= i)
            {
                // 没有传，则按照平均值去算。
                width = 100 / arrStr.length;
            }
            else
            {
                width = arrWidth[i];
            }

            int totalLen = total;
            if (fontSize == 1)
            {
                totalLen /= 2;// 倍距。
            }
            // 实际允许的宽度。
            totalLen = (int) (width * totalLen / 100.0);
            String strValue = arrStr[i];
            int len = getLen(strValue);
            // Characters are cut from the end and the cut-off text is added to otherValue in its
            // original order; all columns share one overflow line printed after the row.
            String cutValue = "";
            // A double-byte character that overshoots is removed whole, so a cell can end one byte
            // short of its width and get one extra space of padding.
            while (len > totalLen && strValue.length() > 0)
            {
                cutValue = strValue.substring(strValue.length() - 1, strValue.length()) + cutValue;
                strValue = strValue.substring(0, strValue.length() - 1);
                len = getLen(strValue);
            }
            otherValue += cutValue;
            if (i == arrStr.length - 1)
            {
                // The last column is right-aligned by putting the padding first.
                line += this.getBlank(totalLen - getLen(strValue));
                line += strValue;
            }
            else
            {
                line += strValue;
                line += this.getBlank(totalLen - getLen(strValue));
            }
        }
        writeln(line);
        if (!otherValue.equals(""))
        {
            writeln(otherValue);
        }

    }

    public void cut()
    {
    }

    /**
     * onResult gets the final isOk while the connection is still open, and the teardown comes
     * after.
     */
    public void close()
    {
        onResult(isOk);
        removeSocket();

    }

    public void writeData(final byte[] bytes)
    {
        writeData(bytes, false);
    }

    /**
     * Writes raw bytes and flushes only if asked. Once isOk is 0, every later write is skipped, so
     * one failed write or a missing stream fails the rest of the job without further output.
     */
    public void writeData(final byte[] bytes, boolean isFlush)
    {
        if (isOk == 0)
        {//如果isOK==0,则直接跳出，打印失败。
            return;
        }

        if (out == null)
        {
            isOk = 0;
            return;
        }
        try
        {
            out.write(bytes);
            if (isFlush)
            {
                out.flush();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            isOk = 0;
        }
    }

    public void openCasher()
    {
    }

    public void printCode(String url)
    {
    }

    /**
     * Asks the printer for its status over a second connection on port 4000 and reads up to 8
     * chars of reply. A first char of 0x14, 0x54 or 0x10 sets isOk to 1 and anything else sets 0;
     * if no connection can be made, isOk is set to 1. Every path except end of stream on the read
     * sets the printer-ok flag, which ends testPrinter's wait.
     */
    public void sendTestData(boolean isFirst)
    {
        int port = 4000;
        try
        {
            socket2 = getSocket(ip, port);
            if (socket2 == null)
            {
                isOk = 1;
                setIsPrinterOk(true);
                return;
            }
            OutputStream out = socket2.getOutputStream();
            // The reader uses the platform default charset, so the reply bytes are compared as
            // decoded chars.
            Reader reader = new InputStreamReader(socket2.getInputStream());
            out.write(new byte[]{0x1b, 0x76});
            out.flush();
            CharBuffer charBuffer = CharBuffer.allocate(8);
            if (reader.read(charBuffer) != -1)
            {
                char[] arr = charBuffer.array();
                if (arr[0] == 0x14 || arr[0] == 0x54 || arr[0] == 0x10)
                {
                    isOk = 1;
                    String s = "";
                    for (int i = 0; i < charBuffer.length(); i++)
                    {
                        s += (int) arr[i] + " ";
                    }
                    System.out.println("返回打印成功printer " + ip + " succese :" + s);
                    LogUtils.log("返回打印成功printer " + ip + " succese :" + s);
                    setIsPrinterOk(true);
                }
                else
                {
                    isOk = 0;
                    String s = "";
                    for (int i = 0; i < charBuffer.length(); i++)
                    {
                        s += (int) arr[i] + " ";
                    }
                    System.out.println("返回打印失败printer " + ip + " error :" + s);
                    LogUtils.log("返回打印失败printer " + ip + " error :" + s);
                    setIsPrinterOk(true);
                }

            }
        }
        catch (Exception e)
        {
            // An error counts as a finished check, leaves isOk as it was and drops both
            // connections.
            setIsPrinterOk(true);
            removeSocket();
            e.printStackTrace();
        }
    }

    public void testPrinter()
    {
        // A job that has already failed skips the status check.
        if (isOk == 0)
        {
            return;
        }
        // The flag belongs to this instance; this polls it every 100 ms up to about
        // 10 seconds, then marks the printer as failed and closes it.
        setIsPrinterOk(false);
        new Thread()
        {
            public void run()
            {
                sendTestData(true);
            }
        }.start();
        int i = 0;
        while (!getIsPrinterOk())
        {
            i++;
            // After 100 sleeps of 100 ms the check is given up: isOk becomes 0 and removeSocket
            // closes both connections, which also makes a read blocked in sendTestData fail.
            if (i > 100)
            {
                isOk = 0;
                LogUtils.error("  result time out:"+ip);
                removeSocket();
                break;
            }
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read and written only through the synchronized accessors below, which also lock this
     * instance.
     */
    private Boolean ISPRINTEROK = false;

    private synchronized void setIsPrinterOk(boolean b)
    {
        synchronized (ISPRINTEROK)
        {
            ISPRINTEROK = b;
        }
    }

    private synchronized boolean getIsPrinterOk()
    {
        synchronized (ISPRINTEROK)
        {
            return ISPRINTEROK;
        }
    }

    /**
     * Runs the device's ping binary with five packets on a background thread and only logs whether
     * it exited with 0; the caller gets no result.
     */
    public static void runPingIPprocess(final String ipString)
    {
        Thread pingThread = new Thread()
        {
            public void run()
            {
                try
                {
                    Process p = Runtime.getRuntime().exec("/system/bin/ping -c 5 -w 1000 " + ipString);
                    int status = p.waitFor();
                    if (status == 0)
                    {
                        LogUtils.log("ping" + ipString + "成功！！！");
                    }
                    else
                    {
                        LogUtils.log("ping" + ipString + "不成功！！！");
                    }
                }
                catch (Exception ex)
                {
                    LogUtils.error(ex.getLocalizedMessage());
                }
            }
        };
        pingThread.start();

    }
    /**
     * File names whose last print ended with isOk 2. doPrintFile adds entries and removes them
     * after a later success, and getPrintData checks them to add reprint bytes.
     */
    private static ConcurrentHashMap<String,String> ErrorMap = new ConcurrentHashMap<>();

    /**
     * Writes a sample ticket in spool file mode: centred title, rule lines and a two-sided row,
     * then close, and prints the resulting isOk.
     */
    public static void main(String[] args) throws Exception
    {
        for (int i = 0; i < 1; i++)
        {
            Printer printer = new Printer();
            printer.setFilePath("");
            printer.setPrintFile(true);
            printer.setPrinterType(0);
            printer.init("192.168.10.96", 9100);
            printer.setFont(1);
            printer.writeCenter("[点菜总单]+" + i);
            printer.writeLine();
            printer.writeln("雪耳鸡汤", "1盘");
            printer.writeLine();
            printer.cut();
            printer.close();
            System.out.println(i + "=" + printer.isOk);
        }
    }

}
