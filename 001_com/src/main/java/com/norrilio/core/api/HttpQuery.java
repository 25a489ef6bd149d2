/*
 * Posts form data to a URL and reports the outcome through overridable callbacks. execute stores
 * the address, calls onStart on the caller's thread, then runs doExecute either inline or on a new
 * thread. doExecute splits the address into URL and query, posts the query as the body through
 * getHtmlSourcePost with a 20-second timeout, saves the text in result and calls onResult, or
 * calls onTimeOut or onError instead.
 */
package com.norrilio.core.api;

import com.norrilio.core.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Http查询通用类，实际使用请继承该类之后重写里面方法 <br/>
 * 可以使用同步或者异步方式查询http地址
 *
 */
public class HttpQuery {

    /** 参数集合 */
    public Map<String, String> parameters = new HashMap<String, String>();

    private String result = "";
    private String address = "";

    /**
     * 获取html服务器返回的结果
     *
     * @return - 服务器返回结果
     */
    public String getResult() {
        return result;
    }

    public void execute(String address, boolean async) {
        this.address = address;
        onStart();
        if (async) {
            // With async true, every callback after onStart runs on this new thread, so callback
            // code must not assume the caller's thread.
            new Thread() {
                @Override
                public void run() {
                    doExecute();
                }
            }.start();
        } else {
            doExecute();
        }

    }

    /**
     * 执行查询，将会回调onStart等方法，所以请注意加入对应实现即可
     */
    public void doExecute() {
        try {
            /*
             * 按照get和post的域名和参数来处理. 域名通过?分割. 参数之间通过&连接.
             */
            String sAddr = address;
            String params = "";
            int periodIndex = address.indexOf("?");
            if (periodIndex > 0) {
                sAddr = address.substring(0, periodIndex);
                params = address.substring(periodIndex + 1);
            }
            result = getHtmlSourcePost(sAddr, params, 20000, null);
        } catch (SocketTimeoutException e) {
            try {
                onTimeOut();
            } catch (Exception e1) {
                // 回调异常忽略
            }
            return;
        } catch (Exception e) {
            try {
                onError(e.getMessage());
            } catch (Exception e1) {
                // 回调异常忽略
            }

            return;
        }
        // Called outside the try, so an exception from onResult is not turned into onError and
        // propagates to the caller or ends the worker thread.
        onResult(result);
    }

    /**
     * 获取Html源码
     *
     * @param mainUrl
     * @param params
     * @param timeout
     *            - 毫秒 0 表示永远不超时，正数表示超时时间
     * @param encode
     *            - 编码格式，如果为空，那么默认为utf-8
     * @return
     */
    public static String getHtmlSourcePost(String mainUrl, String params,
                                           int timeout, String encode) throws Exception {
        // encode affects only the request body; the reply is always read as UTF-8.
        if (encode == null) {
            encode = "utf-8";
        }
        String returnContent = null;
        URL url = new URL(mainUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        // The Chinese preference needs both mUseWindows and language cn; with en an English
        // preference is sent, otherwise no Accept-Language header.
        if (BaseConst.mUseWindows & "cn".equals(Utils.getLanguage())) {
            connection.setRequestProperty("Accept-Language",
                    "zh-CN,en;q=0.8,zh;q=0.6");
        } else if ("en".equals(Utils.getLanguage())) {
            connection.setRequestProperty("Accept-Language",
                    "en,zh-CN;q=0.8,zh;q=0.6");
        }

        // On a runtime reporting version 1.4 the timeouts become JVM-wide system properties that
        // affect later connections; otherwise they apply to this connection only, where 0 means no
        // limit.
        if (System.getProperty("java.runtime.version").startsWith("1.4")) {
            System.setProperty("sun.net.client.defaultConnectTimeout",
                    timeout + "");
            System.setProperty("sun.net.client.defaultReadTimeout", timeout
                    + "");
        } else {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
        }

        connection.setRequestProperty("Connection", "Keep-Alive");

        OutputStreamWriter out = null;
        BufferedReader in = null;
        try {
            out = new OutputStreamWriter(
                    connection.getOutputStream(), encode);
            out.write(params);
            out.flush();
            // Closed and nulled before reading, so the finally block does not close it a second
            // time.
            out.close();
            out = null;

            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "utf-8"));
            String line = null;

            returnContent = "";
            // readLine strips line breaks, so a reply with lines a and b comes back as ab.
            while ((line = in.readLine()) != null) {
                returnContent += line;
            }
            in.close();
            in = null;
            url = null;

            return returnContent;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // 关闭异常忽略
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // 关闭异常忽略
                }
            }
            // Runs on every exit, including exceptions from the write or from getInputStream.
            connection.disconnect();
        }

    }

    /**
     * 开始执行之前回调
     */
    public void onStart() {
    }

    /**
     * 结果返回回调
     *
     * @param result
     */
    public void onResult(String result) {

    }

    /**
     * 执行超时回调
     */
    public void onTimeOut() {
    }

    /**
     * 执行时候错误回调
     *
     * @param err
     */
    public void onError(String err) {

    }

    /**
     * Demonstration entry point that posts asynchronously to a fixed address and prints the reply.
     */
    public static void main(String[] args) {
        new HttpQuery() {
            @Override
            public void onResult(String result) {
                System.out.println(result);
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
            }

            @Override
            public void onError(String err) {
                super.onError(err);
            }

        }.execute("http://www.baidu.com", true);
    }

}
