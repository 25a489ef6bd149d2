/*
 * Stand-in for the WeChat Pay v2 unified-order service (POST /pay/unifiedorder), which cannot be
 * reached here. It checks the order's MD5 signature with the partner key it is given and answers
 * with return_code FAIL on a mismatch; otherwise with return_code and result_code SUCCESS, a new
 * prepay_id and a code_url made from the order. Run: java standin.WxPayServer <port> <partnerKey>
 */
package standin;

import com.common.util.HashEncrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

public class WxPayServer {

    private final HttpServer server;
    private final String partnerKey;
    private final AtomicInteger prepaySeq = new AtomicInteger();

    public WxPayServer(int port, String partnerKey) throws IOException {
        this.partnerKey = partnerKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pay/unifiedorder", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] reply = unifiedOrder(read(exchange.getRequestBody())).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to put in the client's order-URL setting. */
    public String getOrderUrl() {
        return "http://127.0.0.1:" + getPort() + "/pay/unifiedorder";
    }

    public void stop() {
        server.stop(0);
    }

    private String unifiedOrder(byte[] body) {
        Map<String, String> order;
        try {
            order = parse(body);
        } catch (Exception e) {
            return fail("XML格式错误");
        }
        String sign = order.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : order.entrySet()) {
            if (!e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(partnerKey);
        if (!HashEncrypt.encode(HashEncrypt.CryptType.MD5, sb.toString()).equalsIgnoreCase(sign)) {
            return fail("签名错误");
        }
        String prepayId = "wx" + System.currentTimeMillis() + prepaySeq.incrementAndGet();
        String codeUrl = "weixin://wxpay/bizpayurl?out_trade_no=" + order.get("out_trade_no")
                + "&total_fee=" + order.get("total_fee") + "&prepay_id=" + prepayId;
        return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg>"
                + "<result_code><![CDATA[SUCCESS]]></result_code>"
                + "<prepay_id><![CDATA[" + prepayId + "]]></prepay_id>"
                + "<code_url><![CDATA[" + codeUrl + "]]></code_url></xml>";
    }

    private static String fail(String msg) {
        return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[" + msg
                + "]]></return_msg></xml>";
    }

    private static Map<String, String> parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
        Map<String, String> map = new TreeMap<String, String>();
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                map.put(nodes.item(i).getNodeName(), nodes.item(i).getTextContent());
            }
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        WxPayServer s = new WxPayServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("WxPayServer on " + s.getOrderUrl());
    }
}
