/*
 * Stand-in for the cloud back end that ApiCore/BaseMsg talk to (BaseConst.mServerUrl and
 * mServerEasyUrl), which cannot be reached here. One HTTP port answers:
 *  - the action/cmd envelope, as a plain form (POST or GET) or DES 'd' form; a 'd' form must carry
 *    a valid checkCode and gets a DES reply;
 *  - Token/create.do (telephone/password of the store account), and 5003 for requests without a
 *    valid Token header while setTokenRequired(true);
 *  - the file server's multipart uploads (any path), whose file parts are kept in getFileDir().
 * Replies come from one store's data loaded from a JSON file (see standin/cloud-store.json) and
 * from what the uploads sent; member cards are charged and refunded against the stored balances;
 * checkBill answers unpaid until markPaid(billId) is called.
 */
package standin;

import com.common.util.DesSecurity;
import com.common.util.HashEncrypt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudServer {

    // the client's BaseConst.DES_KEY, DES_IV and KEY (check-code salt)
    static final String DES_KEY = "YOUR_KEY";
    static final String DES_IV = "YOUR_IV_";
    static final String SALT = "YOUR_SALT";
    /** integral numbers read as Long, the others as Double */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset RAW = Charset.forName("ISO-8859-1");

    /** action/cmd of the list replies -> key of the list in the store data */
    private static final Map<String, String> LISTS = new HashMap<String, String>();

    static {
        String[] pairs = {"UserManager/userGroupList", "userGroups", "UserManager/userList", "users",
                "UserManager/privilegeList", "privileges", "MemberManager/queryMemberLevel", "memberLevels",
                "DepartManager/departList", "departs", "DepartManager/departTypeList", "departTypes",
                "StoreTabulationManager/gainStoreControlParam", "storeControl", "MenuManager/menuList", "menus",
                "MenuManager/menuTypeList", "menuTypes", "MenuManager/specailTypeList", "specailTypes",
                "MenuManager/specailMenuList", "specailMenus", "MenuManager/menuSetList", "menuSets",
                "MenuManager/menuUnitList", "menuUnits", "ConstantManager/tasteTypeList", "tastes",
                "TableManager/tableAutoMenuList", "tableMenus", "MenuManager/customMenuList", "customMenus",
                "TableManager/gainTablePolicyList", "tablePolicies", "TableManager/tableList", "tables",
                "TableManager/tableAreaList", "tableAreas", "TableManager/tableTypeList", "tableTypes",
                "TableManager/bookList", "books", "BarIntegralMallManager/gainWareList", "pointMenus",
                "StockManager/itemList", "stItems", "MenuManager/menuItemList", "stMenuItems",
                "StockManager/itemTypeList", "itemTypes", "BillManager/billList", "bills",
                "BillManager/shiftList", "shifts", "BillManager/shiftOnList", "shifts"};
        for (int i = 0; i < pairs.length; i += 2) {
            LISTS.put(pairs[i], pairs[i + 1]);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Object> data;
    private File fileDir;
    private final Set<String> tokens = new HashSet<String>();
    private final Set<String> paidBills = new HashSet<String>();
    private final Map<String, String> payAmounts = new HashMap<String, String>();
    private volatile boolean tokenRequired;
    private int serial;

    /**
     * @param port     0 = any free port
     * @param dataFile path of the store's JSON data, or the name of a class path resource
     */
    @SuppressWarnings("unchecked")
    public CloudServer(int port, String dataFile) throws IOException {
        InputStream in = new File(dataFile).exists() ? new FileInputStream(dataFile)
                : CloudServer.class.getResourceAsStream(dataFile);
        if (in == null) {
            throw new IOException("no store data: " + dataFile);
        }
        data = (Map<String, Object>) GSON.fromJson(new String(read(in), UTF8), Object.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] reply;
                try {
                    reply = answer(exchange).getBytes(UTF8);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = new byte[0];
                }
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address for ApiCore.init's serverUrl (and BaseConst.mServerEasyUrl). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Where the uploaded files are kept (made on first use). */
    public synchronized File getFileDir() throws IOException {
        if (fileDir == null) {
            fileDir = Files.createTempDirectory("cloudfiles").toFile();
        }
        return fileDir;
    }

    public void setTokenRequired(boolean required) {
        tokenRequired = required;
    }

    /** Marks a WeChat/Alipay bill paid, as the payer's own pay step would. */
    public synchronized void markPaid(String billId) {
        paidBills.add(billId);
    }

    private String answer(HttpExchange exchange) throws Exception {
        byte[] body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            saveFiles(type.substring(type.indexOf("boundary=") + 9), new String(body, RAW));
            return "ok";
        }
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery(), true);
        params.putAll(parseForm(new String(body, UTF8), true));
        boolean des = params.containsKey("d");
        if (des) {
            params = parseForm(new String(new DesSecurity(DES_KEY, DES_IV).decrypt64(params.get("d")), UTF8), false);
        }
        Map<String, Object> rsp;
        if (exchange.getRequestURI().getPath().endsWith("Token/create.do")) {
            rsp = token(params);
        } else if (des && !checkCode(params).equalsIgnoreCase(String.valueOf(params.get("checkCode")))) {
            rsp = result(-1, "操作失败，检验码不合法");
        } else if (tokenRequired && !hasToken(exchange.getRequestHeaders().getFirst("Token"))) {
            rsp = result(5003, "token有误");
        } else {
            rsp = dispatch(params);
        }
        String json = GSON.toJson(rsp);
        return des ? new DesSecurity(DES_KEY, DES_IV).encrypt64(json.getBytes(UTF8)) : json;
    }

    private synchronized boolean hasToken(String token) {
        return tokens.contains(token);
    }

    private synchronized Map<String, Object> token(Map<String, String> p) {
        Map<String, Object> account = map("account");
        if (!String.valueOf(account.get("telephone")).equals(p.get("telephone"))
                || !String.valueOf(account.get("password")).equals(p.get("password"))) {
            return result(-2, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return ok(obj("token", token));
    }

    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> dispatch(Map<String, String> p) {
        String cmd = p.get("action") + "/" + p.get("cmd");
        String listKey = LISTS.get(cmd);
        if (listKey != null) {
            List<Object> rows = new ArrayList<Object>(list(listKey));
            String typeId = p.get("menuTypeId");
            if (cmd.equals("MenuManager/menuList") && typeId != null && typeId.length() > 0) {
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (!typeId.equals(((Map<String, Object>) rows.get(i)).get("MenuTypeID"))) {
                        rows.remove(i);
                    }
                }
            }
            return ok(rows);
        }
        if (cmd.equals("DeviceManager/deviceInfo")) {
            Object device = map("devices").get(p.get("devId"));
            return device == null ? result(-4, "没有数据") : ok(device);
        } else if (cmd.equals("WxTakeAwayManager/getTakeAwaySets")) {
            return ok(data.get("takeAwaySets"));
        } else if (cmd.equals("ConstantManager/querySubject")) {
            // the flags go both into data[0] and the top level (the raw reader reads them there)
            Map<String, Object> subject = new LinkedHashMap<String, Object>(map("subjectFlags"));
            subject.put("storeSub", list("subjects"));
            Map<String, Object> rsp = ok(Collections.singletonList(subject));
            rsp.putAll(map("subjectFlags"));
            return rsp;
        } else if (cmd.equals("BillManager/uploadBill")) {
            upsert("bills", "BillID", p.get("billArray"));
            upsert("billItems", "BillItemID", p.get("billItemArray"));
            upsert("payments", "PayMentID", p.get("paymentArray"));
        } else if (cmd.equals("BillManager/uploadShift2")) {
            upsert("shifts", "ShiftID", p.get("shiftArray"));
        } else if (cmd.equals("AcManager/uploadAc")) {
            upsert("acPayments", "PaymentID", p.get("paymentArray"));
        } else if (cmd.equals("BackOrderManager/uploadBackCount")) {
            if (upsert("backCounts", "backID", p.get("backcount")) == 0) {
                return result(-2, "已上传");
            }
        } else if (cmd.equals("TableManager/bookUpload")) {
            for (Object status : (List<Object>) GSON.fromJson(p.get("statusArray"), Object.class)) {
                Map<String, Object> book = find("books", "BookID", ((Map<String, Object>) status).get("BookID"));
                if (book != null) {
                    book.put("Status", ((Map<String, Object>) status).get("Status"));
                }
            }
        } else if (cmd.equals("ActivityLogManager/activitySetting")) {
            list("activityLogs").add(new LinkedHashMap<String, Object>(p));
        } else if (cmd.equals("StoreManager/storeDayInfo")) {
            return dayInfo(p.get("beginTime"), p.get("endTime"));
        } else if (cmd.startsWith("MemberManager/") || cmd.startsWith("MemberIntegralManager/")) {
            return member(cmd.substring(cmd.indexOf('/') + 1), p);
        } else if (cmd.equals("WeiXinManager/requestWxPay") || cmd.equals("PayManager/prePay")) {
            payAmounts.put(p.get("billId"), p.get("amount"));
            String url = getUrl() + "pay?billId=" + p.get("billId");
            return ok(obj("payUrl", url, "qrcodeType", "1", "url", url));
        } else if (cmd.equals("WeiXinManager/checkBill")) {
            return checkBill(p.get("billId"));
        } else if (cmd.equals("WeiXinManager/getSanUrl")) {
            return ok(getUrl() + "scan?tableId=" + p.get("tableId") + "&billId=" + p.get("billId"));
        } else if (cmd.equals("MenuManager/clearMenuList")) {
            Map<String, Object> menu = find("menus", "MenuID", p.get("menuId"));
            if (menu == null) {
                return result(-4, "没有数据");
            }
            menu.put("mIsNull", Long.valueOf(p.get("isNull")));
        } else if (!cmd.equals("CardCouponsManager/recallWriteCardCoupons")) {
            return result(0, "操作失败，未知错误");
        }
        return result(1, "操作成功");
    }

    /** Member cards: query, pay, repay, cardBackConsume, credit, getFollowUrl, manualModifIntegral. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> member(String cmd, Map<String, String> p) {
        if (cmd.equals("getFollowUrl")) {
            return ok(getUrl() + "follow?memberId=" + p.get("memberId"));
        }
        Map<String, Object> card = null;
        for (Object o : list("members")) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (m.get("cardId").equals(p.get("cardId")) || m.get("memberId").equals(p.get("memberId"))
                    || (cmd.equals("queryMember") && m.get("mobile").equals(p.get("mobile")))) {
                card = m;
            }
        }
        if (cmd.equals("cardBackConsume")) {
            boolean any = false;
            for (Object o : new ArrayList<Object>(list("consumes"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                double left = consumed(p.get("billId"), (String) c.get("cardId"));
                if (c.get("billId").equals(p.get("billId")) && left > 0) {
                    refund(find("members", "cardId", c.get("cardId")), p.get("billId"), left);
                    any = true;
                }
            }
            return any ? result(1, "操作成功") : result(-4, "没有数据");
        }
        if (card == null) {
            return result(-4, "没有数据");
        }
        if (cmd.equals("queryMember")) {
            return ok(card);
        } else if (cmd.equals("manualModifIntegral")) {
            card.put("myCredits", money(num(card.get("myCredits")) + num(p.get("creditsValue"))));
            return result(1, "操作成功");
        }
        double amount = num(p.get("amount"));
        if (amount <= 0) {
            return result(-2, "操作失败，数据不合法");
        } else if (cmd.equals("pay")) {
            if (num(card.get("balance")) < amount) {
                return result(-2, "余额不足");
            }
            card.put("balance", money(num(card.get("balance")) - amount));
            list("consumes").add(obj("billId", p.get("billId"), "cardId", card.get("cardId"), "amount", amount));
            return result(1, "操作成功");
        } else if (cmd.equals("repay")) {
            if (consumed(p.get("billId"), (String) card.get("cardId")) < amount - 0.001) {
                return result(-2, "操作失败，数据不合法");
            }
            refund(card, p.get("billId"), amount);
        } else if (cmd.equals("credit")) {
            card.put("balance", money(num(card.get("balance")) + amount));
        } else {
            return result(0, "操作失败，未知错误");
        }
        return ok(obj("serialNO", "SN" + (++serial)));
    }

    @SuppressWarnings("unchecked")
    private double consumed(String billId, String cardId) {
        double sum = 0;
        for (Object o : list("consumes")) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (c.get("billId").equals(billId) && c.get("cardId").equals(cardId)) {
                sum += num(c.get("amount"));
            }
        }
        return sum;
    }

    private void refund(Map<String, Object> card, String billId, double amount) {
        card.put("balance", money(num(card.get("balance")) + amount));
        list("consumes").add(obj("billId", billId, "cardId", card.get("cardId"), "amount", -amount));
    }

    private Map<String, Object> checkBill(String billId) {
        if (!paidBills.contains(billId)) {
            return ok(obj("HasCheckout", "0", "payment", new ArrayList<Object>()));
        }
        String amount = payAmounts.containsKey(billId) ? payAmounts.get(billId) : "0";
        Map<String, Object> subject = find("subjects", "SubjectID", "008");
        Map<String, Object> payment = obj("PayMentID", billId + "-008", "BillID", billId, "SubjectID", "008",
                "SubjectName", subject == null ? null : subject.get("SubjectName"), "PaySum", amount, "SumPaid", amount);
        return ok(obj("HasCheckout", "1", "payment", Collections.singletonList(payment), "payAmount", amount));
    }

    /** The day report of StoreManager/storeDayInfo, from the checked-out bills uploaded in the time range. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> dayInfo(String begin, String end) {
        Set<Object> billIds = new HashSet<Object>();
        double sum = 0, toPay = 0, discount = 0, people = 0, count = 0, give = 0;
        for (Object o : list("bills")) {
            Map<String, Object> bill = (Map<String, Object>) o;
            String time = String.valueOf(bill.get("CreateTime"));
            if (num(bill.get("IsArchived")) == 1 && (isEmpty(begin) || time.compareTo(begin) >= 0)
                    && (isEmpty(end) || time.compareTo(end) <= 0)) {
                billIds.add(bill.get("BillID"));
                sum += num(bill.get("SumPaid"));
                toPay += num(bill.get("SumToPay"));
                discount += num(bill.get("SumForDiscount"));
                people += num(bill.get("PeopleCount"));
            }
        }
        for (Object o : list("billItems")) {
            Map<String, Object> item = (Map<String, Object>) o;
            if (billIds.contains(item.get("BillID"))) {
                count += num(item.get("AmountOrder"));
                give += num(item.get("MenuPrice")) * num(item.get("IsSentMenu")); // IsSentMenu = given count
            }
        }
        Map<String, Map<String, Object>> methods = new LinkedHashMap<String, Map<String, Object>>();
        double paid = 0;
        for (Object o : list("payments")) {
            Map<String, Object> pay = (Map<String, Object>) o;
            if (billIds.contains(pay.get("BillID"))) {
                String name = String.valueOf(pay.get("SubjectName"));
                if (!methods.containsKey(name)) {
                    methods.put(name, obj("SubjectName", name, "billIdCount", new HashSet<Object>(), "SumPaid", 0.0));
                }
                Map<String, Object> m = methods.get(name);
                ((Set<Object>) m.get("billIdCount")).add(pay.get("BillID"));
                m.put("SumPaid", money(num(m.get("SumPaid")) + num(pay.get("SumPaid"))));
                paid += num(pay.get("SumPaid"));
            }
        }
        List<Object> payMethods = new ArrayList<Object>();
        for (Map<String, Object> m : methods.values()) {
            m.put("billIdCount", (long) ((Set<Object>) m.get("billIdCount")).size());
            payMethods.add(m);
        }
        Map<String, Object> main = obj("sum", money(sum), "SumToPay", money(toPay), "SumForDiscount", money(discount),
                "PeopleCount", (long) people, "billIDs", (long) billIds.size(), "menuIds", money(count), "givePrice", money(give));
        Map<String, Object> rsp = result(1, "操作成功");
        rsp.put("SumPaid", money(paid));
        rsp.put("mainCount", Collections.singletonList(main));
        rsp.put("payMethods", payMethods);
        return rsp;
    }

    /** Stores the rows of a JSON array by their id; returns how many were new. */
    @SuppressWarnings("unchecked")
    private int upsert(String key, String idField, String array) {
        int added = 0;
        if (isEmpty(array)) {
            return added;
        }
        for (Object row : (List<Object>) GSON.fromJson(array, Object.class)) {
            Map<String, Object> old = find(key, idField, ((Map<String, Object>) row).get(idField));
            if (old == null) {
                list(key).add(row);
                added++;
            } else {
                old.putAll((Map<String, Object>) row);
            }
        }
        return added;
    }

    private void saveFiles(String boundary, String body) throws IOException {
        String storeId = "";
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null && "storeId".equals(name)) {
                storeId = content.trim();
            } else if (fileName != null) {
                File dir = new File(getFileDir(), storeId.replaceAll("[^\\w-]", ""));
                dir.mkdirs();
                Files.write(new File(dir, new File(fileName).getName()).toPath(), content.getBytes(RAW));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        return i < 0 ? null : headers.substring(i + name.length() + 3, headers.indexOf('"', i + name.length() + 3));
    }

    /** Hex MD5 of the sorted k=v pairs (without checkCode) joined by '&', followed by the salt. */
    private static String checkCode(Map<String, String> params) {
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("checkCode")) {
                list.add(e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(sb.length() > 0 ? "&" : "").append(s);
        }
        return HashEncrypt.encode(HashEncrypt.CryptType.MD5, sb + SALT);
    }

    /** Splits on '&' and the first '='; URL-decodes a form, not the DES text. */
    private static Map<String, String> parseForm(String text, boolean urlEncoded) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (isEmpty(text)) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                map.put(urlEncoded ? URLDecoder.decode(key, "UTF-8") : key,
                        urlEncoded ? URLDecoder.decode(value, "UTF-8") : value);
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String key) {
        if (!(data.get(key) instanceof List)) {
            data.put(key, new ArrayList<Object>());
        }
        return (List<Object>) data.get(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String key) {
        return data.get(key) instanceof Map ? (Map<String, Object>) data.get(key) : new HashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> find(String key, String field, Object value) {
        for (Object o : list(key)) {
            if (value != null && value.equals(((Map<String, Object>) o).get(field))) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> result(int code, String message) {
        return obj("code", (long) code, "message", message);
    }

    private static Map<String, Object> ok(Object payload) {
        Map<String, Object> map = result(1, "操作成功");
        map.put("data", payload);
        return map;
    }

    private static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        return o == null || String.valueOf(o).trim().isEmpty() ? 0 : Double.parseDouble(String.valueOf(o).trim());
    }

    private static String money(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
