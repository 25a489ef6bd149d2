/*
 * Collects the log files from the external-storage log folder into one timestamped zip and posts
 * it, with the store id, as a multipart form to upload_log.jsp on the file server. getLog runs the
 * zip and upload on a worker thread but joins it at once, so the caller blocks until the upload is
 * done. Afterwards getLog reads the result field, which the worker sets to "1" after a successful
 * upload and to "0" when no zip exists or the upload fails. upload signals success with an empty
 * string and failure with null, and closes the file stream and the connection itself.
 */
package com.norrilio.core.connect.service;

import android.os.Environment;

import com.common.util.FileUtils;
import com.common.util.Logger;
import com.norrilio.core.ConstCore;
import com.norrilio.core.utils.ZipUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

public class LogService {
    /**
     * Logs are read from this folder, while the zip is written to the separate TeahouseLog folder.
     */
    public static String filepath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "/teahouse_log/";
    /**
     * Written by the worker thread and read by getLog only after join, which makes the worker's
     * write visible to the caller.
     */
    String result = "0";
    public LogService() {
    }
    /**
     * The call blocks through zipping, a five-second sleep and the upload, because the worker is
     * joined right after it starts.
     */
    public String getLog(final Map<String, String> param) {
        Thread worker = new Thread() {
            @Override
            public void run() {
                String fileName = "";
                File outFile = null;
                // 要保存的文件路径
                String PATH_LOGCAT = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "TeahouseLog";
                File d_file = new File(PATH_LOGCAT);
                if (!d_file.exists()) {
                    d_file.mkdirs();
                }
                try {
                    ZipUtils zip = new ZipUtils();
                    // A file is zipped when ".txt" appears anywhere in its name, so a name such as
                    // a.txt.bak is included too.
                    List<File> fileList = FileUtils.getAllChildFiles(null,
                            filepath, false);
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i).getName().contains(".txt")) {
                            zip.addFile(fileList.get(i));
                        }
                    }
                    // 设置生成的zip文件名及输出
                    fileName = getDateEN() + ".zip";
                    outFile = new File(PATH_LOGCAT + "/" + fileName);
                    // 压缩文件
                    zip.zip(outFile);
                    // An exception while listing or zipping is logged and swallowed; outFile may
                    // then point to a file that was never written, and the exists check below
                    // handles that case.
                    sleep(5000);

                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                    e.printStackTrace();
                }

                try {
                    // When no zip file exists, result becomes "0" and the server is never
                    // contacted.
                    if (outFile != null && outFile.exists()) {
                        Logger.d("upload url:" + ConstCore.mFileServer
                                + "upload_log.jsp");
                        // upload returns null on any failure, so any non-null value, including its
                        // empty-string success value, counts as uploaded and the local zip is then
                        // deleted.
                        if (upload(new FileInputStream(outFile), fileName, "f",
                                ConstCore.mFileServer + "upload_log.jsp") != null) {
                            result = "1";
                            FileUtils.deleteFile(outFile.getAbsolutePath());
                        } else {
                            result = "0";
                        }
                    } else {
                        result = "0";
                    }

                } catch (FileNotFoundException e) {
                    LogUtils.error(e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        // If the waiting thread is interrupted, the error is logged and result is returned while
        // the worker may still be running.
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            LogUtils.error(e.getMessage());
        }
        return result;

    }

    /***
     * 获取文件日期
     *
     * @return
     */
    public String getDateEN() {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");

        String date1 = format1.format(new Date(System.currentTimeMillis()));

        return date1;
    }
    /**
     * Posts two form parts, storeId and the file under FieldName with FileName. It returns "" once
     * the server's reply has been read, and null if building the request, sending it or reading
     * the reply throws.
     */
    public String upload(InputStream inputStream, String FileName,
                                String FieldName, String urlString) {
        String re = "";
        String end = "\r\n";
        String twoHyphens = "--";
        // Each part opens with --***** and the body closes with --*****--.
        String boundary = "*****";
        int bytesRead, bytesAvailable, bufferSize;
        byte[] buffer;
        int maxBufferSize = 1 * 1024 * 1024;
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        DataInputStream inStream = null;

        try {
            URL url = new URL(urlString);

            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST"); // Post 方式
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);

            dos = new DataOutputStream(conn.getOutputStream());
            // 提交storeId
            dos.writeBytes(twoHyphens + boundary + end);
            dos.writeBytes("Content-Disposition: form-data; name=\"storeId\""
                    + end);// name里面的内容表示的是这个表单元素的name属性值,

            dos.writeBytes(end);
            // Each part is a header line, a blank line and then the content.
            dos.writeBytes(ConstCore.mStoreId + end);

            // 提交文件
            dos.writeBytes(twoHyphens + boundary + end);
            dos.writeBytes("Content-Disposition: form-data; name=" + "\""
                    + FieldName + "\";" + " filename=" + "\"" + FileName + "\""
                    + end);
            dos.writeBytes(end);

            // 读取文件
            bytesAvailable = inputStream.available(); // 文件的大小
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];

            bytesRead = inputStream.read(buffer, 0, bufferSize);
            // 分块写入文件内容
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize);
                bytesAvailable = inputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = inputStream.read(buffer, 0, bufferSize);
            }

            dos.writeBytes(end);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
            inputStream.close();
            dos.flush();
            dos.close();
        } catch (MalformedURLException ex) {
            LogUtils.error(ex.getMessage());
            System.out.println("From ServletCom CLIENT REQUEST:" + ex);
            re = null;
        } catch (IOException ioe) {
            LogUtils.error(ioe.getMessage());
            System.out.println("From ServletCom CLIENT REQUEST:" + ioe);
            re = null;
        }
        // On failure the stream is closed here and the connection is dropped; on success the
        // stream was already closed above.
        if (re == null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogUtils.error(e.getMessage());
            }
            if (conn != null) {
                conn.disconnect();
            }
            return re;
        }

        // getInputStream waits for the server's reply and throws for HTTP error statuses such as
        // 404 or 500, which makes the result null. Up to 1024 bytes are read and their content is
        // not checked.
        try {
            inStream = new DataInputStream(conn.getInputStream());
            byte[] b = new byte[1024];
            inStream.read(b);
            inStream.close();
        }

        catch (IOException ioex) {
            LogUtils.error(ioex.getMessage());
            System.out.println("From (ServerResponse): " + ioex);
            re = null;
        }
        finally {
            // The connection is dropped whether or not the reply could be read.
            conn.disconnect();
        }

        return re;
    }

}
