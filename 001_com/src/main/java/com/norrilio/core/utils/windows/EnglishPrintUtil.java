/*
 * Prints English receipts and reports on a receipt printer: shift summaries, a checkout tax
 * invoice, a daily business report, two inventory lists and a member top-up slip. Each public
 * method first checks the shared ConstCore.mPrinterIp setting and picks a Printer implementation
 * from its first comma-separated entry. It then writes its lines through that Printer, cuts and
 * closes it, and turns printer.isOk() into an int result. Data comes from the caller's entities,
 * from the DAOs, from direct SQL through DBUtils, from the storeControl.txt JSON file and from the
 * JSON text returned by PrintUtil.AllSum. The class holds no fields, so the methods can be called
 * in any order, and each one that reaches printing creates its own Printer.
 */
package com.norrilio.core.utils.windows;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.RemainCountEntity;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.api.entity.windows.ShiftPaymentEntity;
import com.norrilio.core.api.entity.windows.ShiftQueryEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.entity.ItemInfoEntity;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.utils.DataUtils;
import com.norrilio.core.utils.Printer;
import com.norrilio.core.utils.Printer_RM80;
import com.norrilio.core.utils.Printer_USB;
import com.norrilio.core.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jvc.util.AppUtils;
import jvc.util.DateUtils;
import jvc.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; all data each method needs arrives as arguments or is read inside the method.
 */
public class EnglishPrintUtil {

    /*
    交接班（未关账）
     */
    public int printShift(ShiftQueryEntity shiftEntity) {
        // The pattern forces at least one integer digit and two fraction digits, so 12.5 prints as
        // "12.50" and 0.3 as "0.30".
        DecimalFormat df = new DecimalFormat("######0.00");
        // 未指定打印机
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            // With no printer configured the method returns 1, the same value a successful print
            // returns.
            return 1;
        }
        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");
        Printer printer;
        // Only the first comma-separated entry chooses the printer. "usb" in any case gives a
        // Printer_USB that writes through the temporary print file. A value starting with LPT,
        // such as "lpt1", gives the same class opened on that port name. Anything else is treated
        // as a host for Printer_RM80 on port 9100.
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.setPrintFile(true);
            printer.setPrinterType(4);//打印指令
            printer.setFilePath(DataUtils.PrinterFileTemp);
            printer.init("", 0);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.setPrintFile(true);
            printer.setPrinterType(4);//打印指令
            printer.setFilePath(DataUtils.PrinterFileTemp);
            printer.init(ips[0], 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        int fontType = 0; // ASCII
        String fontName = "USB";
        printer.setFont(fontType, fontName);

        // 交班
        printer.writeCenter("[End Shift Report]");
        // 起始时间
        String startTime = shiftEntity.getShiftTime();
        // substring(0, 10) keeps the "yyyy-MM-dd" part of the shift time, and the header then
        // covers that whole calendar day from 00:00:00 to 23:59:59. A non-empty value shorter than
        // 10 characters throws here.
        if (!EmptyUtils.isEmpty(startTime)) {
            startTime = startTime.substring(0, 10);
            printer.writeln("Date:" + startTime + " " + "00:00:00");
            printer.writeln("     " + startTime + " " + "23:59:59");
        }

        // 实体消费总金额
        float pay = 0;
        // 会员充值总金额
        float huiyuanPay = 0;
        // 支付方式
        List<ShiftPaymentEntity> payments = shiftEntity.getPayments();
        // An empty payment list skips the table, and the total line then prints 0.00.
        if (payments.size() > 0) {
            printer.writeLine();
            printer.writeln("Payment Method(No.):", " Amount");
            printer.writeLine();
            for (int i = 0; i < payments.size(); i++) {
                // Rows whose total PrintUtil.isEmpty reports as empty, or whose total parses to
                // zero, are neither printed nor added to a sum. A non-numeric total throws
                // NumberFormatException out of the method.
                if (!PrintUtil.isEmpty(payments.get(i).getTotalMoney())
                        && Float.parseFloat(payments.get(i).getTotalMoney()) != 0) {
                    // The subject name is followed by its count in brackets and the total string
                    // exactly as received, without reformatting.
                    printer.writeln(payments.get(i).getSubjectName() + "(" + payments.get(i).getCount() + ")", " " + payments.get(i).getTotalMoney());
                    // 如果是充值消费，不包含在消费总金额内
                    if (payments.get(i).getSubjectName().contains("会员现金充值")
                            || payments.get(i).getSubjectName().contains("会员信用卡充值")) {
                        huiyuanPay += Float.valueOf(payments.get(i).getTotalMoney());
                    } else {
                        pay += Float.valueOf(payments.get(i).getTotalMoney());
                    }
                }
            }
        }
        // With member top-ups the total shows its parts as raw float concatenation. For example,
        // pay 100 and top-ups 50 print "150.00=consumption(100.0)+MemberCharge(50.0)", so the
        // parts are not two-decimal like the sum.
        if (huiyuanPay != 0) {
            printer.writeln("Total:", "  " + df.format(pay + huiyuanPay) + "=consumption(" + pay + ")+MemberCharge(" + huiyuanPay + ")");
        } else {
            printer.writeln("Total:", "  " + df.format(pay));
        }
        printer.writeLine();
        // The shift time, not the current clock, is printed as the print time.
        printer.writeln("Print Time:" + shiftEntity.getShiftTime());
        printer.cut();

        printer.close();

        // isOk is read after close. A value of 1 gives 1, and any other value gives 0.
        if (printer.isOk() == 1) {
            return 1;
        }

        return 0;

    }


    /**
     * Prints a tax invoice for bill be. The discount argument only changes the label of payments
     * whose subject ID is "010". Returns 1 when no printer is configured or when the print
     * succeeds, and 0 when an exception is raised while writing the body or when the printer is
     * not OK.
     */
    public int PrintCheckOutByPay(BillEntity be, double payed, String balance, String cardId, float memberMoney, int discount) {
        DecimalFormat df = new DecimalFormat("######0.00");
        df.format(payed);
        // 未指定打印机
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 1;
        }

        List<BillItemEntity> bi_List = new ArrayList<>();
        List<PaymentEntity> pe_List = new ArrayList<>();
        BillItemDao mn_bi = new BillItemDao();
        PaymentDao pm_dao = new PaymentDao();
        UserDao userDao = new UserDao();
        SettingDao setd = new SettingDao();
        // The storeAddr setting is read before the printer opens, but it is only dereferenced
        // inside the try below. A missing setting therefore ends in the catch and returns 0.
        SettingEntity storeAddr = setd.findByAttribute("storeAddr");
        // 根据BillID查询bi_BillItem表的数据
        bi_List = mn_bi.findByBillID(be.getBillID());
        // 根据BillID查询payMent表的数据
        pe_List = pm_dao.findByGroup(be.getBillID());
        // Items are looked up in the database by bill ID first. When none are found, the list
        // carried on the bill entity is printed instead.
        if (bi_List.size() == 0) {// 判断子账单item是否为空
            bi_List = be.itemList;
        }

        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");
        Printer printer;
        // Uses the same selection rule as printShift, but here each branch sets the font itself
        // after init.
        if (ips[0].equalsIgnoreCase("USB")) {
            printer = new Printer_USB();
            printer.setPrintFile(true);
            printer.setPrinterType(4);//打印指令
            printer.setFilePath(DataUtils.PrinterFileTemp);
            printer.init("USB", 0);

            int fontType = 0;// ASCII
            String fontName = "USB";
            printer.setFont(fontType, fontName);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.setPrintFile(true);
            LogUtils.log("usb:::::::");
            printer.setPrinterType(4);//打印指令
            LogUtils.log("fileTemp::::::::::::" + DataUtils.PrinterFileTemp);
            printer.setFilePath(DataUtils.PrinterFileTemp);

            printer.init(ips[0], 0);

            int fontType = 0;// ASCII
            String fontName = "USB";
            printer.setFont(fontType, fontName);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);

            int fontType = 0;// ASCII
            String fontName = "USB";
            printer.setFont(fontType, fontName);
        }
        printer.writeCenter(ConstCore.mStoreName);

        try {
            // storeControl.txt is resolved against the process working directory. Its text must be
            // JSON with a non-empty "data" array, whose first object supplies taxNumber and
            // taxRate. Text that is not such JSON makes the JSON calls throw into the catch, which
            // closes the printer after only the store name has been written.
            File storeControlFile = new File(new File("").getCanonicalPath(), "storeControl.txt");
            String storeControlStr = Utils.txt2String(storeControlFile);
            JSONObject j = new JSONObject(storeControlStr);
            JSONArray data = j.getJSONArray("data");
            JSONObject object = data.getJSONObject(0);
            String addr = storeAddr.getContent();
            // The address setting is split on ";", and each part is centred on its own line. A
            // content of "A;B" prints A and B on separate lines.
            String[] arr = addr.split(";");
            for (String string : arr) {
                printer.writeCenter(string);
            }
            printer.writeln("");
            String taxNumber = object.optString("taxNumber");
            if (!EmptyUtils.isEmpty(taxNumber)) {
                printer.writeCenter("GST No.:" + taxNumber);
            }
            printer.writeln("");
            printer.writeCenter("[Tax Invoice]");
            printer.writeln("");
            printer.writeln("Invoice No.:" + be.getBillID());
            printer.writeln("Time:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            // The user lookup is dereferenced directly, so an unknown creator ID throws into the
            // catch and the method returns 0.
            String userName = userDao.findBy(be.getCreatePersonID()).getUserName();
            printer.writeln("Cashier:" + userName + " (" + be.getCreatePersonID() + ")");

            // More than one payment row labels the invoice MixedPayment. With one row or none, the
            // bill's own subject name is shown.
            if (pe_List.size() > 1) {
                printer.writeln("Payment Type:MixedPayment");
            } else {
                printer.writeln("Payment Type:" + be.getSubjectName());
            }

            // The table line is skipped when the ID is empty or is the literal text "null".
            if (!EmptyUtils.isEmpty(be.getTableID()) && !"null".equals(be.getTableID())) {
                printer.writeln("No.:" + be.getTableID());
            }

            printer.writeLine();
            for (int j2 = 0; j2 < bi_List.size(); j2++) {
                BillItemEntity bie = bi_List.get(j2);

                // The label collects markers: zero consumption appends "(Free)", and an effective
                // discount rate other than 1 appends "(Discount Item)".
                String itemName = bie.getMenuName();
                // 赠送
                if (bie.getSumOfConsume() == 0) {
                    itemName += " (Free)";
                }
                // 是否折扣打折
                float discountRate = bie.getDiscountRate();
                // The item's own rate wins. The bill rate applies only when the item rate is 1,
                // the item is flagged with isDiscount 1 and the bill rate is not 1. For example,
                // item rate 1 with flag 1 and bill rate 0.9 is tagged, while the same item with
                // flag 0 is not.
                if (discountRate == 1 && bie.getIsDiscount() == 1 && be.getDiscountRate() != 1) {
                    discountRate = be.getDiscountRate();
                }
                if (discountRate != 1) {
                    itemName += "(Discount Item)";
                }
                // Column widths 70, 15 and 15 sum to 100. The amount column is consumption plus
                // cook-way price, formatted to two decimals.
                printer.writeln(new String[]{itemName, " " + bie.getAmountOrder(), df.format(bie.getSumOfConsume() + bie.getCookWayPrice())}, new int[]{70, 15, 15});
                // A non-null cook way is printed on its own line under the item, in brackets.
                if (bie.getCookWay() != null) {
                    printer.writeln(new String[]{"(" + bie.getCookWay() + ")", "", ""}, new int[]{90, 3, 3, 4});
                }
            }

            printer.writeLine();

            String taxRate = object.optString("taxRate");
            // The "(Inclusive GST)" label needs a taxRate that is non-empty and not exactly the
            // text "0".
            if (!EmptyUtils.isEmpty(taxRate) && !"0".equals(taxRate)) {
                printer.writeln("Total Sales: (Inclusive GST)", df.format(be.getSumOfConsume()) + " ");
            } else {
                printer.writeln("Total Sales:", df.format(be.getSumOfConsume()) + " ");
            }

            if (be.getReduceMantissa() > 0) {// 抹零
                printer.writeln("Deduct:", df.format(be.getReduceMantissa()) + " ");
            }
            if (be.getSumForDiscount() > 0) {// 折扣打折
                printer.writeln("Discount:", df.format(be.getSumForDiscount()) + " ");
            }

            // For subject "001" where sumToPay exceeds sumPaid, Received and Change lines are
            // added. For example, sumToPay 50 and sumPaid 42.5 print Received 50.00 and Change
            // 7.50. The single & evaluates both operands.
            if ("001".equals(be.getSubjectID()) & be.getSumToPay() > be.getSumPaid()) {
                printer.writeln("Received", df.format(be.getSumToPay()));
                printer.writeln("Change", df.format(be.getSumToPay() - be.getSumPaid()) + " ");
            }
            // The CASH line prints sumPaid for every payment type, not only cash.
            printer.writeln("CASH  ", df.format(be.getSumPaid()) + " ");
            printer.writeLine();
            // 已经付款的列表
            for (PaymentEntity ped : pe_List) {
                // For subject "010", a discount other than 0 or 100 is shown as a percentage; for
                // example, 85 prints "(85% Discount)".
                if ("010".equals(ped.getSubjectID())) {
                    if (discount != 100 && discount != 0)
                        printer.writeln(ped.getSubjectName() + " (" + discount + "% Discount)",
                                df.format(Float.valueOf(ped.getSumPaid())) + " ");
                    else
                        printer.writeln(ped.getSubjectName(), df.format(Float.valueOf(ped.getSumPaid())) + " ");
                } else {
                    // 是否整单打折
                    if (be.getDiscountRate() != 1) {
                        // The whole-bill rate is multiplied by 10 and shown in "fold" form, so 0.8
                        // prints "(8.00fold)". A sumPaid that Float.valueOf cannot parse throws
                        // into the catch.
                        printer.writeln(ped.getSubjectName() + " (" + df.format(be.getDiscountRate() * 10) + "fold)",
                                df.format(Float.valueOf(ped.getSumPaid())) + " ");
                    } else {
                        printer.writeln(ped.getSubjectName(), df.format(Float.valueOf(ped.getSumPaid())) + " ");
                    }
                }
            }
            printer.writeLine();
            // The summary prints whenever taxRate is non-empty, including "0". A non-numeric rate
            // throws into the catch.
            if (!EmptyUtils.isEmpty(taxRate)) {
                float tr = Float.valueOf(taxRate);
                printer.writeln(new String[]{"GST Summary ", "Amount", "Tax  "}, new int[]{50, 25, 25});
                // The paid amount is treated as tax-inclusive, so the net amount is sumPaid / (1 +
                // rate/100). With sumPaid 107 and taxRate "7" this prints "7.0%", Amount 100.00
                // and Tax 7.00.
                double taxString = (be.getSumPaid()) / (1 + tr * 0.01);
                printer.writeln(new String[]{tr + "%", " " + df.format(taxString), df.format(be.getSumPaid() - taxString) + "  "}, new int[]{50, 25, 25});
            }
        } catch (Exception e) {
            // On this path no footer or cut is written. The printer is closed and 0 is returned
            // without consulting isOk.
            e.printStackTrace();
            printer.close();
            return 0;
        }
        // The two blank centred lines separate the totals from the closing message.
        printer.writeCenter("");
        printer.writeCenter("");
        printer.writeCenter("Thank You.Please Come Again"); // 谢谢惠顾，请再来
        printer.cut();

        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }
        // Logs that the printer is not connected before returning 0.
        LogUtils.log("打印机未连接");
        return 0;

    }

    /*
     * 交接班（未关账）
     */
    public int print(List<NameValue> moneys, Map<String, List<RemainCountEntity>> discounts, List<NameValue> usePoints, String flag2, String flag,
                     String userId, String shiftID) {
        // 未指定打印机
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            // Prints the shift report built from pre-aggregated payment, point-usage and item data
            // plus per-shift sums queried here. Returns 1 when no printer is configured or when
            // the print succeeds, otherwise 0.
            return 1;
        }
        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");
        Printer printer;
        if (ips[0].equalsIgnoreCase("USB")) {
            printer = new Printer_USB();
            printer.setPrintFile(true);
            printer.setPrinterType(4);//打印指令
            printer.setFilePath(DataUtils.PrinterFileTemp);
            printer.init("USB", 0);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.setPrintFile(true);
            printer.setPrinterType(4);//打印指令
            printer.setFilePath(DataUtils.PrinterFileTemp);
            printer.init(ips[0], 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        int fontType = 0; // ASCII
        String fontName = "USB";
        printer.setFont(fontType, fontName);
        SettingDao setd = new SettingDao();
        SettingEntity storeName = setd.findByAttribute("storeName");

        // The storeName setting is dereferenced without a null check, so a missing setting throws
        // out of the method after the printer has been opened.
        printer.writeCenter(storeName.getContent());
        printer.writeCenter("[End Shift Report]");
        // The report's end-shift time is the current clock at printing.
        printer.writeln("End Shift Time:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        // 实体消费总金额
        float pay = 0;
        // 会员充值总金额
        float huiyuanPay = 0;
        // Each pair is a payment label and its amount text. Empty or zero amounts are skipped, and
        // the others print with two decimals. Four top-up label substrings go to huiyuanPay, two
        // more than printShift checks.
        if (moneys.size() > 0) {
            printer.writeLine();
            printer.writeln("Payment Method(No.):", " Amount ");
            printer.writeLine();
            for (int i = 0; i < moneys.size(); i++) {
                if (!PrintUtil.isEmpty(moneys.get(i).getValue()) && Float.parseFloat(moneys.get(i).getValue()) != 0) {
                    LogUtils.log("name:::::" + moneys.get(i).getName() + ",value::::::::::::" + moneys.get(i).getValue());
                    printer.writeln(moneys.get(i).getName(), df.format(Float.parseFloat(moneys.get(i).getValue())) + " ");
                    // 如果是充值消费，不包含在消费总金额内
                    if (moneys.get(i).getName().contains("会员现金充值")
                            || moneys.get(i).getName().contains("会员信用卡充值")
                            || moneys.get(i).getName().contains("会员微信支付充值")
                            || moneys.get(i).getName().contains("会员支付宝充值")) {
                        huiyuanPay += Float.valueOf(moneys.get(i).getValue());
                    } else {
                        pay += Float.valueOf(moneys.get(i).getValue());
                    }
                }
            }
        }

        // Point-usage rows print only when flag2 is "1". Only empty values are skipped, so zero
        // amounts still appear.
        if ("1".equals(flag2)) {
            if (usePoints.size() > 0) {
                printer.writeLine();
                printer.writeln("Transaction Time:", "Amount");
                printer.writeLine();
                for (int i = 0; i < usePoints.size(); i++) {
                    if (!PrintUtil.isEmpty(usePoints.get(i).getValue())) {
                        printer.writeln(usePoints.get(i).getName(), df.format(Float.parseFloat(usePoints.get(i).getValue())) + " ");
                    }
                }
            }
        }
        float totalCommision = 0;
        // 需要打印商品
        if ("1".equals(flag) && discounts.size() > 0) {
            // The item section needs flag "1" and a non-empty map. Groups print in the map's key
            // iteration order, each headed by its key in brackets.
            printer.writeLine();
            printer.writeln(new String[]{"Name", "Qty", "Commision",
                    "Amount"}, new int[]{55, 10, 20, 15});

            printer.writeLine();
            Set<String> key = discounts.keySet();
            Iterator<String> it = key.iterator();
            while (it.hasNext()) {
                String s = it.next();
                int count = 0;
                float price = 0;
                float commision = 0;
                List<RemainCountEntity> discount = discounts.get(s);
                // Per group, count sums the quantities, price sums menuPrice × count, and
                // commission adds costPrice once per entry without multiplying by count. For
                // example, entries (count 2, price 10, cost 1.5) and (count 1, price 20, cost 0.5)
                // give a subtotal row of 3, 2.00 and 40.00.
                for (RemainCountEntity entity : discount) {
                    count += entity.getCount();
                    price += entity.getMenuPrice() * entity.getCount();
                    commision += entity.getCostPrice();
                }
                printer.writeln("[" + s + "]", "");
                for (RemainCountEntity entity : discount) {
                    printer.writeln(new String[]{entity.getMenuName(), " " + entity.getCount(),
                            df.format(entity.getCostPrice()), df.format(entity.getMenuPrice() * entity.getCount())},
                            new int[]{55, 10, 20, 15});
                }
                // Group commissions add up into All Commision, which prints 0.00 when the item
                // section is skipped.
                totalCommision += commision;
                printer.writeln(new String[]{"Subtotal: ", " " + count,
                        df.format(commision), df.format(price)}, new int[]{55, 10, 20, 15});
                printer.writeln("");
            }
            printer.writeLine();
        }

        // Four aggregate queries cover bills of this shift with IsCheckOuting=2. Each sum is
        // aliased to a column that BillEntity maps, SumPaid or ReduceMantissa, so queryObject can
        // fill it. The free-item sum adds MenuPrice of lines whose SumOfConsume is '0'.
        String sql = "select sum(MenuPrice)SumPaid from bi_BillItem left join bi_Bill on bi_BillItem.BillID=bi_Bill.BillID where  bi_BillItem.SumOfConsume='0'  and bi_Bill.IsCheckOuting=2 and bi_Bill.ShiftID='" + shiftID + "'";
        BillEntity free = DBUtils.queryObject(sql, BillEntity.class);// 赠送
        String sql1 = "select sum(CookWayPrice)SumPaid from bi_BillItem left join bi_Bill on bi_BillItem.BillID=bi_Bill.BillID where  bi_BillItem.CookWayPrice<>0  and bi_Bill.IsCheckOuting=2  and bi_Bill.ShiftID='" + shiftID + "'";
        BillEntity taste = DBUtils.queryObject(sql1, BillEntity.class);// 口味价格
        String sql2 = "select sum(bi_BillItem.SumForDiscount)SumPaid from bi_BillItem left join bi_Bill on bi_BillItem.BillID=bi_Bill.BillID where  bi_BillItem.SumForDiscount<>0  and bi_Bill.IsCheckOuting=2  and bi_Bill.ShiftID='" + shiftID + "'";
        BillEntity discount = DBUtils.queryObject(sql2, BillEntity.class);// 折扣打折
        String sql3 = "select sum(ReduceMantissa)ReduceMantissa from  bi_Bill  where  ReduceMantissa<>0 and IsCheckOuting=2 and ShiftID='" + shiftID + "'";
        BillEntity pez = DBUtils.queryObject(sql3, BillEntity.class);// 抹零
        // These four sums are printed with plain string conversion rather than df, and each result
        // object is dereferenced directly.
        printer.writeln("Add-On", taste.getSumPaid() + " ");
        printer.writeln("Free Items", free.getSumPaid() + " ");
        printer.writeln("Discount", discount.getSumPaid() + " ");
        printer.writeln("Deduct", pez.getReduceMantissa() + " ");

        printer.writeLine();
        printer.writeln("All Commision", df.format(totalCommision) + " ");
        printer.writeLine();
        // Here the parts are formatted too. For example, pay 100 and top-ups 50 print
        // "150.00=consumption(100.00)+MemberCharge(50.00)".
        if (huiyuanPay != 0) {
            printer.writeln("Total:", df.format(pay + huiyuanPay) + "=consumption(" + df.format(pay) + ")+MemberCharge(" + df.format(huiyuanPay) + ") ");
        } else {
            printer.writeln("Total:", df.format(pay) + " ");
        }
        printer.writeLine();
        UserDao userDao = new UserDao();
        // Both the Cashier and Verified By lines show the user named by userId. An unknown user or
        // a null name leaves both lines blank.
        UserEntity userEntity = userDao.findBy(userId);
        if (userEntity != null) {
            String userName = userEntity.getUserName();
            if (userName != null) {
                printer.writeln("Cashier:" + userName);
                printer.writeln("Verified By:" + userName);

            } else {
                printer.writeln("Cashier:");
                printer.writeln("Verified By:");
            }
        } else {
            printer.writeln("Cashier:");
            printer.writeln("Verified By:");
        }

        printer.cut();

        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }

        return 0;

    }

    /*
    交接班（已关账）
     */
    public int printEnglishBusinessDaily(String id) {
        // Returns 3 when no printer is configured, 2 when no summary data comes back, and 0 when
        // the summary code is not "1", the JSON cannot be read or the printer is not OK. Returns 1
        // on success.
        Logger.e("printBusinessDaily：start");
        // 未指定打印机 返回打印机未连接
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 3;
        }
        // 统计时间段
        String currentDate = DateUtils.date();
        String startTime = currentDate + " 00:00:00";
        String endTime = currentDate + " 23:59:59";
        // With DayReportHour above zero, the window starts at that hour today, and the hour goes
        // through PrintUtil.formatLen with width 2 and "0". If now is before that start, addMinute
        // receives -1440 to move it a day back. The end is start plus 1440 minutes minus one
        // second. For example, hour 6 run at 03:00 covers the previous day's 06:00:00 to today's
        // 05:59:59.
        int hour = AppUtils.getInt("DayReportHour");
        if (hour > 0) {
            startTime = currentDate + " " + PrintUtil.formatLen(hour + "", 2, "0") + ":00:00";
            if (DateUtils.before(DateUtils.now(), startTime)) {
                startTime = DateUtils.addMinute(startTime, -60 * 24);
            }
            endTime = DateUtils.addMinute(startTime, 60 * 24);
            endTime = PrintUtil.addSecond(endTime, -1);
        }
        SettingDao setd = new SettingDao();
        SettingEntity attribute1 = setd.findByAttribute("StoreId");

        // 获取账单信息
        String oSetStoreId = attribute1.getContent();
        // The StoreId setting is dereferenced without a check. Its content, the id and the window
        // are passed to AllSum, which returns the JSON text parsed below.
        String AllSum = new PrintUtil().AllSum(oSetStoreId, id, startTime, endTime);
        Logger.e("printBusinessDaily：" + AllSum);
        // An empty result returns 2 before any printer is opened, so nothing is printed.
        if (AllSum == null || AllSum.equals("")) {
            return 2;
        }
        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");
        Printer printer;
        DecimalFormat df = new DecimalFormat("######0.00");
        // In this method the USB and LPT printers are initialised without the setPrintFile,
        // setPrinterType or setFilePath calls used elsewhere.
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("USB", 0);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.init(ips[0], 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }
        int fontType = 0; // ASCII
        String fontName = "USB";
        printer.setFont(fontType, fontName);

        printer.writeCenter("Daily Report(" + ConstCore.mStoreName + ")");

        // 起始时间
        printer.writeln("Date:" + startTime);
        printer.writeln("     " + endTime);
        try {
            JSONObject jsonObject = new JSONObject(AllSum);
            String code = jsonObject.getString("code");

            String Sum = "";
            // Only code "1" prints the body. Any other code closes the printer, with the header
            // already written, and returns 0.
            if ("1".equals(code)) {
                JSONArray jsonArray = jsonObject.getJSONArray("mainCount");
                // The loop keeps only the last element's SumForDiscount. Elements "5.00" then
                // "3.00" leave "3.00", and an empty array leaves "", which drops the Discount
                // line.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    Sum = json.optString("SumForDiscount");
                }
                printer.writeLine();
                // otherSum is optional, and each of its figures prints as received only when
                // non-empty. The Discount line sits inside this block, so it is also omitted when
                // otherSum is absent.
                JSONObject otherSum = jsonObject.optJSONObject("otherSum");

                if (otherSum != null) {
                    String reduceMantissa = otherSum.optString("reduceMantissa");
                    String menuPrice = otherSum.optString("menuPrice");
                    String cookPrice = otherSum.optString("cookPrice");
                    // 赠送
                    if (!EmptyUtils.isEmpty(menuPrice)) {
                        printer.writeln("Free Items", menuPrice);
                    }
                    if (!EmptyUtils.isEmpty(Sum)) {// 会员折扣
                        printer.writeln("Discount", Sum);
                    }
                    if (!EmptyUtils.isEmpty(reduceMantissa)) {// 抹零
                        printer.writeln("Deduct ", reduceMantissa);
                    }

                    if (!EmptyUtils.isEmpty(cookPrice)) {// 口味价格
                        printer.writeln("Add-On", cookPrice);
                    }
                    printer.writeLine();
                }

                JSONArray js = jsonObject.getJSONArray("payMethods");
                float sumtopay = 0;
                // Every pay method must carry SubjectName, billIdCount and SumPaid. A missing key
                // throws JSONException and returns 0.
                for (int i = 0; i < js.length(); i++) {
                    JSONObject json = js.getJSONObject(i);
                    String SubjectName = json.getString("SubjectName");
                    String billIdCount = json.getString("billIdCount");
                    String SumPaid = json.getString("SumPaid");
                    printer.writeln(SubjectName + "(" + billIdCount + ")", SumPaid);
                    sumtopay += Float.valueOf(SumPaid);
                }
                // The total is the float sum of the SumPaid strings, so "12.5" and "7.25" print
                // 19.75.
                printer.writeln("Total", df.format(sumtopay));

                printer.writeLine();
            } else {
                printer.close();
                return 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            printer.close();
            return 0;
        }

        // The print time is the current clock, separate from the report window above.
        printer.writeln("Print:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        printer.cut();

        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }

        return 0;
    }

    /**
     * Prints a stock list of items with remaining and ordered quantities. Returns 1 when no
     * printer is configured or when the print succeeds, otherwise 0.
     */
    public int itemPrint(List<ItemInfoEntity> list) {
        // This PrintUtil instance supplies the unit conversion and the number-to-text helpers used
        // per row.
        PrintUtil printUtil = new PrintUtil();
        // 未指定打印机
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 1;
        }
        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");
        Printer printer;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.init(ips[0], 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }
        // "#.00" allows no leading zero, so 0.5 prints ".50" and 12 prints "12.00".
        DecimalFormat df = new DecimalFormat("#.00");
        int fontType = 0; // ASCII
        String fontName = "USB";
        printer.setFont(fontType, fontName);
        printer.writeCenter("Items Inventory");

        printer.writeln("Print Time:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        printer.writeln(new String[]{"Name", "Quantity", "Total Sold"}, new int[]{50, 25, 25});
        printer.writeLine();
        for (ItemInfoEntity remainCountEntity : list) {
            // Null entries are skipped. Each entry has its own try, so one that throws, for
            // example on a non-numeric rate, is logged and left out while the rest still print.
            if (remainCountEntity != null) {
                try {
                    // When the unit2-to-unit3 rate exceeds 1, both figures are shown in unit3 with
                    // a changeUnit2ToUtil3 conversion in unit2 in brackets. Otherwise only the
                    // unit3 figures print.
                    if (Float.valueOf(remainCountEntity.getRateUnit2ToUnit3()) > 1) {
                        float quantity = printUtil.changeUnit2ToUtil3(remainCountEntity.getRemainCount(), Float.valueOf(remainCountEntity.getRateUnit2ToUnit3()));
                        float totalCount = printUtil.changeUnit2ToUtil3(Float.valueOf(remainCountEntity.getAmountOrder()), Float.valueOf(remainCountEntity.getRateUnit2ToUnit3()));
                        printer.writeln(new String[]{remainCountEntity.getItemName(),
                                        printUtil.floatOrIntToString(remainCountEntity.getRemainCount(), df) + remainCountEntity.getUnit3() + "(" + df.format(quantity) + remainCountEntity.getUnit2() + ")",
                                        remainCountEntity.getAmountOrder() + remainCountEntity.getUnit3() + "(" + printUtil.floatOrIntToString(totalCount, df) + remainCountEntity.getUnit2() + ")"},
                                new int[]{70, 15, 15});
                    } else {
                        printer.writeln(new String[]{remainCountEntity.getItemName(),
                                        printUtil.floatOrIntToString(remainCountEntity.getRemainCount(), df) + remainCountEntity.getUnit3(),
                                        remainCountEntity.getAmountOrder() + remainCountEntity.getUnit3()},
                                new int[]{70, 15, 15});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        printer.writeLine();
        printer.cut();
        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }

        return 0;

    }

    /**
     * 库存盘点
     */
    public int savePrint(List<RemainCountEntity> list) {
        // 未指定打印机
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            // Prints menu stock counts with amounts ordered. Returns 1 when no printer is
            // configured or when the print succeeds, otherwise 0.
            return 1;
        }
        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");
        Printer printer;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.init(ips[0], 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        int fontType = 0; // ASCII
        String fontName = "USB";
        printer.setFont(fontType, fontName);

        printer.writeCenter("Product Inventory");

        printer.writeln("Print Time:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        printer.writeln(new String[]{"Name", "Quantity", "Total Sold"}, new int[]{50, 25, 25});
        printer.writeLine();
        // Every list element must be non-null. Each row shows the menu name, the count and
        // amountOrder in columns 70, 15 and 15.
        for (int i = 0; i < list.size(); i++) {
            RemainCountEntity remainCountEntity = list.get(i);
            printer.writeln(new String[]{remainCountEntity.getMenuName(), "   " + remainCountEntity.getCount(),
                    remainCountEntity.getAmountOrder() + "   "}, new int[]{70, 15, 15});
        }
        printer.writeLine();

        printer.cut();

        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }

        return 0;

    }


    /*
    储值卡充值
     */
    public int PrintMemberCardChange(String memberCardID, String memberName, String createPersonID, String SubjectName, String memberMoney, String Balance) {
        // Prints a member top-up slip from values that arrive as strings and are printed
        // unformatted. Returns 1 when no printer is configured or when the print succeeds,
        // otherwise 0.
        DecimalFormat df = new DecimalFormat("######0.00");
        UserDao userDao = new UserDao();

        // 未指定打印机
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 1;
        }


        // 初始化打印机
        String[] ips = ConstCore.mPrinterIp.split(",");

        LogUtils.log("ips::::" + ConstCore.mPrinterIp);
        Printer printer;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else if (ips[0].toUpperCase().startsWith("LPT")) {
            printer = new Printer_USB();
            printer.init(ips[0], 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        // The store name and address come from ConstCore rather than from settings. No setFont
        // call is made before writing in this method.
        printer.writeCenter(ConstCore.mStoreName);

        // mStoreAddr must be non-null. Each ";"-separated part becomes its own centred line.
        String[] arr = ConstCore.mStoreAddr.split(";");
        for (String string : arr) {
            printer.writeCenter(string);
        }
        printer.writeln(" ");
        printer.writeCenter("Member Topup");
        printer.writeLine();
        printer.writeln("Member Name:" + memberName);
        printer.writeln("Membership Card No.:" + memberCardID);
        printer.writeln("Topup Amount:" + memberMoney);
        printer.writeln("Balance:" + Balance);
        printer.writeLine();
        // An unknown user or an empty name prints the bare creator ID. Otherwise the slip shows
        // "name (ID)".
        UserEntity creator = userDao.findBy(createPersonID);
        String userName = creator == null ? null : creator.getUserName();
        if (EmptyUtils.isEmpty(userName)) {
            printer.writeln("Cashier:" + createPersonID);
        } else {
            printer.writeln("Cashier:" + userName + " (" + createPersonID + ")");
        }

        printer.writeln("Payment Type:" + SubjectName);
        printer.writeln("Time:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        printer.writeLine();
        printer.writeln(" ");
        printer.writeCenter("Thank You.Please Come Again");
        printer.writeln(" ");

        printer.cut();
        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }
        LogUtils.log("打印机未连接");
        return 0;

    }

}
