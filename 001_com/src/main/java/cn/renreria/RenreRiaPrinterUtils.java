/*
 * Formats and prints restaurant slips on a printer reached through the RenreRiaPrinter interface.
 * There is one method per slip kind: kitchen total or add-on order, checkout, pre-checkout with an
 * optional payment QR code, daily finance summary, cashier shift handover, a fixed test page and a
 * single-item order. Each method that prints builds its own PrinterImpl, calls connect, writes
 * through setFont, writeln, writeLine and writeCenter, ends the slip with cut, and disconnects in
 * a finally block, so no printer is held between calls. Content comes from BillEntity and
 * BillItemEntity values, mode and store strings in ConstCore, JSON statistics from PrintUtil, and
 * name/value lists passed by the caller. Exceptions are caught inside each method and surface only
 * as a false or 0 result where the method returns one.
 */
package cn.renreria;

import android.content.Context;
import android.text.TextUtils;

import cn.renreria.printer.RenreRiaPrinter;
import cn.renreria.printer.PrinterImpl;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.PayMethodEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.rsp.WXPayRsp;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.PrintUtil;
import com.norrilio.core.utils.Utils;
import com.norrilio.core.wx.WXPayHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jvc.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小米收银pos机自带打印机
 */
public class RenreRiaPrinterUtils {

    private static final int[] TOTAL_WIDTH = { 2, 1 };
    private static final int[] TOTAL_ALIGN = { RenreRiaPrinter.ALIGN_LEFT, RenreRiaPrinter.ALIGN_RIGHT };
    /**
     * Column alignments for the three-column rows (name, quantity, amount) that printPreCheckOut
     * writes with the width array {3, 1, 2}: the first two columns are left-aligned and the amount
     * is right-aligned.
     */
    private static final int[] TOTAL_ALIGN1 = { RenreRiaPrinter.ALIGN_LEFT, RenreRiaPrinter.ALIGN_LEFT, RenreRiaPrinter.ALIGN_RIGHT };

    /**
     * 厨显-总单
     *
     * @param context
     *            上下文
     * @param bill
     *            账单
     * @param type
     *            打印类型
     * @param needInvoice
     *            是否需要发票
     */
    public static void printTotalBill(Context context, BillEntity bill, int type, boolean isJcList,  boolean isWxTotal, boolean needInvoice) {

        // A new printer object is created for this call alone; it is connected below and released
        // in the finally block whether or not printing succeeds.
        RenreRiaPrinter printer = new PrinterImpl();
        // The DAO is used only after the slip has been cut, to flag each item that appeared on the
        // total slip.
        BillItemDao billItem_Dao = new BillItemDao();
        try {
            printer.connect();
            Logger.e("PrintTotalMSG :" + bill + " :" + isJcList);

            LogUtils.error(":总单准备：  本机自带打印机  type=" + type + "  连接状态：" + printer.checkConnect() + "  \n");

            // When the connection check fails, nothing is printed and no item is flagged; because
            // the method is void, the caller gets no sign of this.
            if (printer.checkConnect()) {

                // 标题
                printer.setFont(RenreRiaPrinter.FONT_LARGE);
                // The title is one of four variants: isJcList selects the add-on slip over the
                // total slip, and isWxTotal adds the 微信 prefix to either one.
                printer.writeCenter(isJcList ? (isWxTotal ? "【微信-加菜单】" : "【加菜单】") : (isWxTotal ? "【微信-总单】" : "【总单】"));
                printer.setFont(RenreRiaPrinter.FONT_LARGE);
                printer.writeln("#" + bill.getTableName() + " (" + bill.getPeopleCount() + "人)");

                // 主要部分
                printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                // This is a running total of chargeable lines only. Gift items are printed but
                // never added, so the 加菜小计 printed below excludes them.
                float Sum = 0.0f;
                if (!EmptyUtils.isEmpty(bill.itemList)) {
                    // The header fields come from the item list: the bill ID and operator are read
                    // from the first item, and the send time from the last item in list order.
                    printer.writeln("单号:" + bill.itemList.get(0).getBillID());
                    printer.writeln("开台:" + bill.getCreateTime());
                    printer.writeln("送单:" + bill.itemList.get(bill.itemList.size() - 1).getCreateTime());
                    printer.writeln("操作:" + bill.itemList.get(0).getCreatePerson() + " (" + bill.itemList.get(0).getCreatePersonID() + ")");

                }
                printer.writeLine();

                // 主要部分
                Logger.d("billItem_list:" + bill.itemList);
                // Each item prints two lines: the name with its net quantity, then unit price/unit
                // name with the line amount formatted by Utils.parseYuan.
                for (int i = 0; i < bill.itemList.size(); i++) {
                    Logger.e("billItem_list" + i);
                    Utils.isChildMenu(bill.itemList.get(i));
                    // Gift items (IsSentMenu == 1) get the (赠送) prefix and show a line amount, but
                    // they are skipped when Sum is accumulated.
                    if (bill.itemList.get(i).getIsSentMenu() == 1) {

                        printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                        // The net quantity is ordered minus cancelled, so 3 ordered with 1
                        // cancelled prints ×2.
                        printer.writeln("(赠送)" + bill.itemList.get(i).getMenuName(), "×" + (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()));
                        printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                        printer.writeln(bill.itemList.get(i).getMenuPrice() + "/" + bill.itemList.get(i).getMenuUnitName(),
                                (Utils.parseYuan((bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())
                                        * (bill.itemList.get(i).getMenuPrice() + bill.itemList.get(i).getCookWayPrice())) + ""));
                    } else {

                        printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                        printer.writeln(bill.itemList.get(i).getMenuName(), "×" + (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()));
                        printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                        printer.writeln(bill.itemList.get(i).getMenuPrice() + "/" + bill.itemList.get(i).getMenuUnitName(),
                                (Utils.parseYuan((bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())
                                        * (bill.itemList.get(i).getMenuPrice() + bill.itemList.get(i).getCookWayPrice())) + ""));
                        Logger.e("billItem_list  2" + i);
                        // The line amount is net quantity times (menu price + cooking-way
                        // surcharge). For example, 2 × (20 + 2) = 44 is both printed and added to
                        // Sum.
                        Sum = Sum + ((bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())
                                * (bill.itemList.get(i).getMenuPrice() + bill.itemList.get(i).getCookWayPrice()));
                    }

                    // The cooking way gets its own line only when the item has one.
                    if (!EmptyUtils.isEmpty(bill.itemList.get(i).getCookWay())) {
                        printer.writeln("做法：" + bill.itemList.get(i).getCookWay());
                    }

                    Logger.e("billItem_list   3" + i);

                }
                printer.writeLine();
                // The footer total depends on the slip kind and the ConstCore mode strings. On
                // add-on slips, "4001" prints only the add-on subtotal, and "4002" also prints the
                // whole bill's SumOfConsume. Any other value prints no total, only the separator.
                if (isJcList) {
                    if ("4001".equals(ConstCore.jcSingleMode)) {
                        printer.writeln("加菜小计:", Utils.parseYuan(Sum));
                    } else if ("4002".equals(ConstCore.jcSingleMode)) {
                        printer.writeln("加菜小计:", Utils.parseYuan(Sum));
                        printer.writeLine();
                        printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                        printer.writeln("整单菜品合计:", Utils.parseYuan(bill.SumOfConsume));
                    }
                    printer.writeLine();
                } else {
                    // On total slips, the dish subtotal from bill.SumOfConsume is printed only
                    // when maSingleMode equals "1002".
                    if ("1002".equals(ConstCore.maSingleMode)) {
                        printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                        printer.writeln("菜品小计(未含其他费用):", Utils.parseYuan(bill.SumOfConsume));
                    }
                    printer.writeLine();
                }

                // needInvoice adds a large centred reminder line just above the print time.
                if (needInvoice) {
                    printer.setFont(RenreRiaPrinter.FONT_LARGE);
                    printer.writeCenter("请加发票！");
                }
                printer.writeCenter("打印时间：" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                printer.writeCenter("  ");
                // The cut comes before flagging, so items are marked only after the whole slip was
                // sent without an exception.
                printer.cut();

                // 更新打印字段
                for (int i = 0; i < bill.itemList.size(); i++) {
                    billItem_Dao.updateHasPrintedTotal(bill.itemList.get(i).getBillItemID(), 1);
                }
            }

        } catch (Exception e) {
            // Failures only reach the stack trace; the finally block still disconnects.
            e.printStackTrace();
        } finally {
            printer.disconnect();
        }
    }

    /**
     * 打印结账单
     *
     * @param context
     *            上下文
     * @param bill
     *            账单
     * @param pay_List
     *            支付方式
     * @param sumPaid
     *            实收金额
     */
    public static boolean printCheckOut(Context context, BillEntity bill, List<PaymentEntity> pay_List, float sumPaid, float isterhourPrice, float timeSum) {
        // A fresh printer for this checkout slip; the boolean result tells the caller whether the
        // slip was printed without error.
        RenreRiaPrinter printer = new PrinterImpl();

        try {
            printer.connect();

            LogUtils.error(":结账单准备：  本机自带打印机  连接状态：" + printer.checkConnect() + "  \n");

            // Returns false without printing when the connection fails; the finally block still
            // runs and disconnects.
            if (!printer.checkConnect())
                return false;

            // 标题
            printer.setFont(RenreRiaPrinter.FONT_LARGE);
            printer.writeCenter("【结账单】");
            printer.setFont(RenreRiaPrinter.FONT_LARGE);
            printer.writeln(String.format("#%s (%s人)", bill.TableName, bill.getPeopleCount()));

            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("单号:" + bill.getBillID());
            printer.writeln("开台:" + bill.getCreateTime());
            printer.writeln("结账:" + TimeUtils.getCurrentTimeInString());
            printer.writeln("操作:" + bill.getCreatePerson() + " (" + bill.getCreatePersonID() + ")");

            // 挂账
            boolean hasMark = false;
            if (!EmptyUtils.isEmpty(pay_List)) {
                for (PaymentEntity pay : pay_List) {
                    if (pay.accountPayment != null) {
                        hasMark = true;
                        printer.writeln("挂账人:" + pay.accountPayment.getRemark());
                    }
                }
            }

            // 打印 消费小计 实收金额
            if ("5002".equals(ConstCore.jzSingleMode) && !EmptyUtils.isEmpty(bill.itemList)) {
                printer.writeLine();
                for (BillItemEntity itemEntity : bill.itemList) {
                    // Items whose whole ordered quantity was cancelled are skipped. The third
                    // column is the unit menu price, not the line amount, and gifts get a (赠送)
                    // suffix on the name.
                    if (itemEntity.getAmountOrder() - itemEntity.getAmountCancel() > 0) {
                        printer.writeln(new String[] { itemEntity.getIsSentMenu() == 1 ? itemEntity.getMenuName() + "(赠送)"  : itemEntity.getMenuName(), "X" + (itemEntity.getAmountOrder() - itemEntity.getAmountCancel()), itemEntity.getMenuPrice()
                                + "" }, new int[] { 3, 1, 2 });
                    }
                }
                printer.writeLine();

                printer.writeln("小计", Utils.parseYuan(bill.getSumOfConsume()));
                if (bill.getSumOfService() > 0) {
                    printer.writeln("服务费", Utils.parseYuan(bill.getSumOfService()));
                }

                // The discount line prints as a negative figure only when there is a discount, and
                // it brings its own separator.
                if (bill.getSumForDiscount() > 0) {
                    printer.writeln("折扣额", "-" + Utils.parseYuan(bill.getSumForDiscount()));
                    printer.writeLine();
                }
            }

            // The room-fee line prints when either the price or the minutes are non-zero. The
            // minute count timeSum goes through Utils.parseYuan like an amount.
            if (isterhourPrice != 0 || timeSum != 0) {
                printer.writeln("包房费" + " ×" + Utils.parseYuan(timeSum) + " 分钟", Utils.parseYuan(isterhourPrice) + " 元");
            }
            printer.writeLine();
            // 应收 comes from bill.getSumToPay, 收到 from the sumPaid argument and 找零 from
            // bill.getSumOfCashBack. All three are printed as given, without being checked against
            // each other here.
            printer.writeln("应收:", Utils.parseYuan(bill.getSumToPay()));
            printer.writeln("收到:", Utils.parseYuan(sumPaid));
            printer.writeln("找零:", Utils.parseYuan(bill.getSumOfCashBack()));
            printer.writeLine();

            // 支付方式
            if (!EmptyUtils.isEmpty(pay_List)) {
                for (int i = 0; i < pay_List.size(); i++) {
                    // Each payment's SumPaid is a string parsed to float, and zero amounts are
                    // left off. A value that cannot be parsed throws, which makes the method
                    // return false after part of the slip has already been sent.
                    float sum = Float.parseFloat(pay_List.get(i).getSumPaid());
                    if (sum != 0) {
                        printer.writeln(pay_List.get(i).getSubjectName(), Utils.parseYuan(sum));
                    }
                }
            }

            // 实收
            printer.writeln("实收:", Utils.parseYuan(bill.SumPaid));
            printer.writeLine();
            printer.writeln("总计:", Utils.parseYuan(bill.SumPaid));
            printer.writeLine();

            // 会员卡
            if (!EmptyUtils.isEmpty(pay_List)) {
                for (PaymentEntity pay : pay_List) {
                    // Card number and balance print only for payments with member info and a
                    // non-empty member ID. The balance string is parsed to float, so a bad value
                    // also ends in false.
                    if (pay.menberInfo != null && !TextUtils.isEmpty(pay.menberInfo.getMemberId())) {
                        printer.writeln("会员卡:" + pay.menberInfo.getCardId());
                        printer.writeln("会员余额:￥" + Float.parseFloat(pay.menberInfo.getBalance()) + "元");
                    }
                }
            }

            // 挂账人签名
            if (hasMark) {
                printer.writeln("挂账人签名:");
            }

            printer.writeCenter("打印时间：" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            printer.writeCenter("  ");
            printer.cut();
        } catch (Exception e) {
            // Any exception, including the parse failures above, turns into a false result; the
            // finally block still disconnects.
            e.printStackTrace();
            return false;
        } finally {
            printer.disconnect();
        }

        return true;
    }

    /**
     * 打印 预结账单
     *
     * @param context
     *            上下文
     * @param bill
     *            账单
     * @param hasCode
     *            是否有二维码
     * @param code
     *            二维码
     */
    public static int printPreCheckOut(Context context, BillEntity bill, boolean hasCode, String code, boolean hasIsterHourPrice, float isterhourPrice, float timeSum, float sumbx) {
        // This method returns 1 when the body completes while connected and 0 otherwise. In both
        // cases the finally block tries to print the payment code and footer.
        RenreRiaPrinter printer = new PrinterImpl();

        // Holds the total menu value of gift items. It is added back into the printed subtotal and
        // counted in the 优惠 line.
        float zengsong = 0;
        // The mdSingleMode string selects the layout. "3001" puts the store name in the title and
        // the phone and address in the footer, "3002" prints name, address and phone under the
        // title, and "3004" suppresses generation of the payment code.
        String managerEdition = ConstCore.mdSingleMode;
        try {
            printer.connect();

            LogUtils.error(":预结账准备：  本机自带打印机  连接状态：" + printer.checkConnect() + "  \n");

            // When connected, the method returns 1 from inside this block, and the finally block
            // then adds the QR code, footer and cut. When not connected, the block is skipped and
            // 0 is returned after the finally block has run.
            if (printer.checkConnect()) {

                printer.setFont(RenreRiaPrinter.FONT_LARGE);
                // Becomes true once any discounted item, including the room-fee item, is seen;
                // this is one of the conditions for the 优惠 line.
                boolean hasDis = false;
                if ("3001".equals(managerEdition)) {
                    printer.writeCenter(String.format("【%s-预结账单】", ConstCore.mStoreName));
                } else if ("3002".equals(managerEdition)) {
                    printer.writeCenter("【预结账单】");
                    printer.writeCenter(ConstCore.mStoreName);
                    printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                    printer.writeCenter(ConstCore.mStoreAddr);
                    printer.writeCenter("预定热线:" + ConstCore.mStorePhone);
                } else {
                    printer.writeCenter("【预结账单】");
                }

                printer.setFont(RenreRiaPrinter.FONT_LARGE);
                printer.writeln(String.format("#%s (%s人)", bill.TableName, bill.getPeopleCount()));
                printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                printer.writeln("单号:" + bill.getBillID());
                printer.writeln("开台:" + bill.getCreateTime());
                if (!EmptyUtils.isEmpty(bill.itemList)) {
                    printer.writeln("送单:" + bill.itemList.get(bill.itemList.size() - 1).getCreateTime());
                }
                printer.writeln("买单:" + TimeUtils.getCurrentTimeInString());

                // The room-fee item ("BaoFangFei") is tracked by three values: whether it was
                // discounted, its discount amount, and its rate. The rate defaults to 1.0 when
                // that item is not discounted.
                boolean isServiceFee = false;
                float xiaoji = 0.0f;
                // 包房费的折扣额
                float sumServiceFeeDis = 0.0f;
                float serviceFee = 1.0f;
                // First pass over the items. It lists only discounted items (IsDiscount == 1) and
                // records the room-fee discount without printing it; undiscounted items are listed
                // in the second pass below.
                if (bill.itemList.size() > 0) {
                    printer.writeLine();
                    printer.writeln(new String[] { "名称", "数量", "金额" }, new int[] { 3, 1, 2 }, TOTAL_ALIGN1);
                    for (int i = 0; i < bill.itemList.size(); i++) {
                        // The null check guards only this lookup. A null element would still fail
                        // in the else branch and fall through to the catch.
                        if (bill.itemList.get(i) != null && "BaoFangFei".equals(bill.itemList.get(i).getMenuID())) {
                            if (bill.itemList.get(i).getIsDiscount() == 1) {
                                sumServiceFeeDis += bill.itemList.get(i).getSumForDiscount();
                                hasDis = true;
                                isServiceFee = true;
                                serviceFee = bill.itemList.get(i).getDiscountRate();
                            }
                        } else {
                            if (bill.itemList.get(i).getIsDiscount() == 1) {
                                hasDis = true;
                                // Discounted gift items print their full menu value, price × net
                                // quantity, and add it to zengsong rather than to xiaoji.
                                if (bill.itemList.get(i).getIsSentMenu() == 1) {
                                    printer.writeln(new String[] { bill.itemList.get(i).getMenuName() + "",
                                            (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()) + "",
                                            Utils.parseYuan(bill.itemList.get(i).getMenuPrice() * (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())) }, new int[] { 3, 1, 2 },
                                            TOTAL_ALIGN1);
                                    xiaoji += 0;
                                    zengsong += bill.itemList.get(i).getMenuPrice() * (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel());
                                } else {
                                    // A rate below 1 adds a 折 line showing the rate times 10. For
                                    // example, 0.8 prints as ﹂(8.0折).
                                    if (bill.itemList.get(i).getDiscountRate() < 1) {
                                        printer.writeln(
                                                new String[] { bill.itemList.get(i).getMenuName(), (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()) + "",
                                                        Utils.parseYuan(bill.itemList.get(i).getSumOfConsume()) },
                                                new int[] { 3, 1, 2 }, TOTAL_ALIGN1);
                                        printer.writeln("﹂(" + bill.itemList.get(i).getDiscountRate() * 10 + "折)");
                                    } else {
                                        printer.writeln(
                                                new String[] { bill.itemList.get(i).getMenuName(), (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()) + "",
                                                        Utils.parseYuan(bill.itemList.get(i).getSumOfConsume()) },
                                                new int[] { 3, 1, 2 }, TOTAL_ALIGN1);
                                    }
                                    zengsong += 0;
                                    // xiaoji accumulates consumption scaled by the bill-level
                                    // DiscountRate. The printed subtotal below uses
                                    // bill.getSumOfConsume instead.
                                    xiaoji += bill.itemList.get(i).getSumOfConsume() * bill.DiscountRate;
                                }
                            }
                        }
                    }
                }

                // The room-fee row shows timeSum and the fee net of its recorded discount, for
                // example 120 − 24 = 96 元. The middle column shows the rate as 折 only when the
                // room-fee item was discounted.
                if (hasIsterHourPrice) {
                    if (isServiceFee) {
                        printer.writeln(new String[] { "(包房费)" + Utils.parseYuan(timeSum) , serviceFee * 10 + "折", Utils.parseYuan(isterhourPrice - sumServiceFeeDis) + " 元" }, new int[] { 3, 1, 2 }, TOTAL_ALIGN1);
                    } else {
                        printer.writeln(new String[] { "(包房费)" + Utils.parseYuan(timeSum) , "", Utils.parseYuan(isterhourPrice - sumServiceFeeDis) + " 元"}, new int[] { 3, 1, 2 }, TOTAL_ALIGN1);
                    }
                }

                // Second pass over the items. Room-fee items add to xiaoji without printing.
                // Undiscounted items are listed, and gifts get a ﹂(赠送) marker with their menu
                // value added to zengsong.
                for (int i = 0; i < bill.itemList.size(); i++) {
                    if ("BaoFangFei".equals(bill.itemList.get(i).getMenuID())) {
                        xiaoji += bill.itemList.get(i).getSumOfConsume();
                    } else if (bill.itemList.get(i).getIsDiscount() == 0) {
                        if (bill.itemList.get(i).getIsSentMenu() == 1) {
                            printer.writeln(new String[] { bill.itemList.get(i).getMenuName() + "",
                                    (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()) + "",
                                    Utils.parseYuan(bill.itemList.get(i).getMenuPrice() * (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())) }, new int[] { 3, 1, 2 },
                                    TOTAL_ALIGN1);
                            printer.writeln("﹂(赠送)");
                            xiaoji += 0;
                            zengsong += bill.itemList.get(i).getMenuPrice() * (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel());
                        } else {
                            printer.writeln(new String[] { bill.itemList.get(i).getMenuName(), (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()) + "",
                                    Utils.parseYuan(bill.itemList.get(i).getSumOfConsume()) }, new int[] { 3, 1, 2 }, TOTAL_ALIGN1);
                            xiaoji += bill.itemList.get(i).getSumOfConsume();
                            zengsong += 0;
                        }
                    }
                }

                printer.writeLine();
                // The subtotal adds the gift value back. For example, a SumOfConsume of 180 with
                // gifts worth 20 prints 200.
                printer.writeln("小计", Utils.parseYuan(bill.getSumOfConsume() + zengsong));
                // The box fee sumbx always prints, even when it is 0, and is added into the grand
                // total below.
                printer.writeln("包厢费", Utils.parseYuan(sumbx));
                // 优惠 combines the bill discount with the gift value. It prints when a discounted
                // item or a gift exists and the sum is positive; for example, 30 + 20 prints -50.
                if ((hasDis || zengsong > 0) && (bill.SumForDiscount + zengsong) > 0) {
                    printer.writeln("优惠", "-" + Utils.parseYuan(bill.SumForDiscount + zengsong));
                }
                // AtLeaseCost is a string parsed here. When it equals a non-zero SumToPay, the
                // bill is shown as settled at the minimum spend, and the service fee and grand
                // total are not printed.
                if (Float.parseFloat(bill.AtLeaseCost) == bill.SumToPay && bill.SumToPay != 0) {
                    printer.writeln("按最低消费结算", bill.AtLeaseCost + "");
                } else {
                    if (bill.SumOfService > 0) {
                        printer.writeln("服务费", "+" + Utils.parseYuan(bill.SumOfService));
                    }
                    printer.writeLine();
                    // Grand total = consumption + service fee − discount + box fee. For example,
                    // 180 + 18 − 30 + 50 prints 218.
                    printer.writeln("消费总计", Utils.parseYuan(bill.getSumOfConsume() + bill.SumOfService - bill.SumForDiscount + sumbx));
                }

                if (!"3004".equals(managerEdition)) {
                    // Payment code generation. The resulting URL is left in the parameter code,
                    // and the finally block prints it.
                    if (hasCode) {
                        float SumToPay = bill.SumToPay;
                        // A fresh payment ID derived from the bill ID is generated on each call,
                        // so reprinting gives a new ID.
                        String payID = IDUtils.newWXPayId(bill.BillID);

                        // 自定义微信支付link
                        if ("3".equals(ConstCore.mBusinessType)) {
                            WXPayRsp wxPayRsp = ApiCore.wxPayReqSync(ConstCore.mStoreId, payID, bill.SumOfConsume, SumToPay);
                            if (wxPayRsp != null && wxPayRsp.code == 1) {
                                if (wxPayRsp.data != null) {
                                    if (!EmptyUtils.isEmpty(wxPayRsp.data.payUrl)) {
                                        code = wxPayRsp.data.payUrl;
                                    }
                                }

                            }
                            return 1;
                        }
                        // Rounding keeps float error out of the amount in 分. For example, 12.34
                        // becomes 1234 even if the product comes out as 1233.9999.
                        code = WXPayHandler.getWxPayUrl(ConstCore.mStoreName + "结账", payID, Math.round(SumToPay * 10 * 10)); // 分
                    }
                }

                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This block runs on every exit path, including the return 1 above. Its own exceptions
            // are caught so that disconnect is still reached.
            try {
                if (!EmptyUtils.isEmpty(code)) {

                    if (hasCode) {
                        // The QR code prints at 350 × 350 only when hasCode is set and code ended
                        // up non-empty, followed by two centred scan hints.
                        printer.printCode(code, 350, 350);
                        printer.writeCenter("扫码直接支付");
                        printer.writeCenter("支持微信、支付宝、手Q");
                    }
                }
                // In mode "3001" the phone and address go at the bottom, because the header held
                // only the store name in the title.
                if ("3001".equals(managerEdition)) {
                    printer.writeLine();
                    printer.writeln("预定热线:" + ConstCore.mStorePhone);
                    printer.writeln(ConstCore.mStoreAddr + "");
                }
                printer.writeLine();
                printer.writeCenter("打印时间：" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                printer.writeCenter("  ");
                printer.cut();

            } catch (Exception e2) {
                e2.printStackTrace();
            }
            printer.disconnect();
        }

        // Reached only when the printer was not connected or the body threw.
        return 0;
    }

    /**
     * 财务账数据
     *
     */
    public static int printBusinessDaily() {
        RenreRiaPrinter printer = new PrinterImpl();

        // The statistics arrive as one JSON string from PrintUtil.AllSum with two empty arguments.
        PrintUtil printUtil = new PrintUtil();

        String tongjiString = printUtil.AllSum("", "");

        boolean isPirnt = true;
        // An empty string or a BaseRsp code other than 1 returns 0 before the printer is ever
        // connected.
        if (EmptyUtils.isEmpty(tongjiString)) {
            return 0;
        }
        Gson gson = new Gson();
        BaseRsp baseRsp = gson.fromJson(tongjiString, BaseRsp.class);
        if (baseRsp.code != 1) {
            return 0;
        }
        try {
            printer.connect();
            LogUtils.error(":总单准备：  本机自带打印机  连接状态：" + printer.checkConnect() + "  \n");
            if (printer.checkConnect()) {
                // 标题
                printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
                printer.writeCenter("财务账");
                SettingDao setD = new SettingDao();
                // The store name is read from the settings table by the key storeName.
                printer.writeln("门店:" + setD.findByAttribute("storeName").getContent() + "");// 打印门店名

                // The date range is always the current day, from 00:00:00 to 23:59:59.
                printer.writeln("日期:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")) + " 00:00:00");
                printer.writeln("     " + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")) + " 23:59:59");
                printer.writeLine();
                // The same JSON is parsed again with org.json to read fields that BaseRsp does not
                // hold. getString and getJSONArray throw on a missing key, and the catch turns
                // that into a 0 result.
                JSONObject jsonObj = new JSONObject(tongjiString);
                String status = jsonObj.getString("code");
                // 查询成功（1）
                if ("1".equals(status)) {
                    JSONArray jsonArray1 = jsonObj.getJSONArray("mainCount");
                    // The top-level SumPaid is printed as 实销金额 and also serves as the denominator
                    // for the category shares further down.
                    String SumPaid = jsonObj.getString("SumPaid");
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject statisObj = jsonArray1.getJSONObject(i);
                        String SumPaid_1 = statisObj.getString("sum");
                        printer.writeln("实销金额:", SumPaid + "元");
                        printer.writeln("实收金额:", SumPaid_1 + "元");
                        printer.writeln("");

                        String billIDs = statisObj.getString("billIDs");
                        String menuIds = statisObj.getString("menuIds");
                        String SumForDiscount = statisObj.getString("SumForDiscount");
                        String SumForZengsong = statisObj.getString("givePrice");
                        String PeopleCount = statisObj.getString("PeopleCount");

                        printer.writeln("交易笔数:", billIDs + "");
                        printer.writeln("销售数量:", menuIds + "");
                        // Averages divide by the bill count parsed from billIDs. For example, 45
                        // items over 15 bills prints 3.00, and 600 paid over 15 bills prints
                        // 40.00. A zero count prints 0 and also skips the discount, gift, people
                        // and 优惠 lines.
                        if (Integer.valueOf(billIDs) != 0) {
                            DecimalFormat df = new DecimalFormat("######0.00");
                            printer.writeln("平均客销量:", df.format(Double.valueOf(menuIds) / Integer.valueOf(billIDs)) + "");
                            String SumPaid_last = df.format(Double.valueOf(SumPaid_1) / Integer.valueOf(billIDs));
                            printer.writeln("平均客单价:", SumPaid_last + "元");
                            printer.writeln("折扣金额:", SumForDiscount + "元");
                            printer.writeln("赠送金额:", SumForZengsong + "元");
                            printer.writeln("用餐人数:", PeopleCount + "人");
                            // 优惠金额 is the gift amount plus the discount amount, for example 20 +
                            // 30 prints 50.00元.
                            printer.writeln("优惠金额:", df.format(Double.valueOf(SumForZengsong) + Double.valueOf(SumForDiscount)) + "元");
                        } else {
                            printer.writeln("平均客销量:", "0");
                            printer.writeln("平均客单价:", "0元");
                        }
                        printer.writeln("");
                    }

                    JSONArray jsonArray2 = jsonObj.getJSONArray("payMethods"); // 支付方式
                    List<PayMethodEntity> listMethonds = new ArrayList<>();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject payjson = jsonArray2.getJSONObject(i);
                        String SubjectName = payjson.getString("SubjectName");
                        String billIdCount = payjson.getString("billIdCount");
                        String SumPaid1 = payjson.getString("SumPaid");
                        listMethonds.add(new PayMethodEntity(SubjectName, billIdCount, SumPaid1));
                    }
                    if (listMethonds.size() > 0) {
                        printer.writeLine();
                        // 移除set里重复的元素
                        HashSet<PayMethodEntity> pro = new HashSet<>(listMethonds);
                        pro.addAll(listMethonds);
                        for (PayMethodEntity p : pro) {
                            printer.writeln(p.getSubjectName() + "(" + p.getBillIdCount() + ")", p.getSumPaid() + "元");
                        }
                    }
                    printer.writeLine();
                    printer.writeln("会员卡");
                    String cardCount = jsonObj.getString("cardCount");
                    // An empty cardCount prints as 0张.
                    if (!"".equals(cardCount)) {
                        printer.writeln("售卡张数:", cardCount + "张");
                    } else {
                        printer.writeln("售卡张数:", "0张");
                    }

                    JSONArray jsonArray3 = jsonObj.getJSONArray("cardList");
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject cardjson = jsonArray3.getJSONObject(i);
                        // Only subject IDs "012" and "013" print, under the two labels shown; card
                        // rows with any other SubjectID are skipped.
                        String SubjectID = cardjson.getString("SubjectID");
                        if ("012".equals(SubjectID)) {
                            String SumPaid1 = cardjson.getString("SumPaid");
                            printer.writeln("现金充值:", SumPaid1 + "");
                        }
                        if ("013".equals(SubjectID)) {
                            String SumPaid1 = cardjson.getString("SumPaid");
                            printer.writeln("信用卡充值:", SumPaid1 + "");
                        }
                    }

                    printer.writeLine();
                    printer.writeln("消费总汇");
                    printer.writeln(new String[] { "大类", "数量", "金额(比例)" }, new int[] { 3, 1, 2 });
                    JSONArray jsonArray4 = jsonObj.getJSONArray("memuCount");

                    for (int i = 0; i < jsonArray4.length(); i++) {
                        JSONObject statisObj = jsonArray4.getJSONObject(i);
                        String menuIds = statisObj.getString("menuIds");
                        String MenuTypeName = statisObj.getString("MenuTypeName");
                        String sum = statisObj.getString("sum");
                        // Each category's share of the top-level SumPaid is computed as a
                        // percentage; 25 of 200 gives 12.50%. Because this is double division, a
                        // zero SumPaid yields Infinity or NaN instead of an exception.
                        double tal = Double.valueOf(sum) / Double.valueOf(SumPaid) * 100;
                        DecimalFormat df = new DecimalFormat("######0.00");
                        String paysum = df.format(tal);
                        // Categories with no type name print under 特殊菜品.
                        if (EmptyUtils.isEmpty(MenuTypeName)) {
                            MenuTypeName = "特殊菜品";
                        }
                        printer.writeln(new String[] { MenuTypeName, menuIds, sum + "(" + paysum + "%)" }, new int[] { 3, 1, 2 });// 打印菜品
                    }

                    // 退菜明细
                    JSONArray jsonArray5 = jsonObj.getJSONArray("menuBackCount");
                    // getJSONArray throws on a missing key rather than returning null, so a
                    // missing menuBackCount ends in a 0 result. An empty array just skips this
                    // section.
                    if (jsonArray5 != null && jsonArray5.length() > 0) {
                        printer.writeLine();
                        printer.writeln("退菜明细");
                        printer.writeln(new String[] { "名称", "数量", "金额(比例)" }, new int[] { 3, 1, 2 });
                        String SumBackPaid = jsonObj.getString("SumBackPaid");
                        for (int i = 0; i < jsonArray5.length(); i++) {
                            JSONObject statisObj = jsonArray5.getJSONObject(i);
                            String MenuName = statisObj.getString("MenuName");
                            String billIds = statisObj.getString("CancelNum");
                            String sum = statisObj.getString("sum");
                            // Each returned dish's share is taken of SumBackPaid, the total value
                            // returned, with the same two-decimal format.
                            double tal = Double.valueOf(sum) / Double.valueOf(SumBackPaid) * 100;
                            DecimalFormat df = new DecimalFormat("######0.00");
                            String paysum = df.format(tal);
                            printer.writeln(new String[] { MenuName, billIds, sum + "(" + paysum + "%)" }, new int[] { 3, 1, 2 });// 打印菜品
                        }
                    }
                    printer.writeLine();
                    printer.writeCenter("打印时间：" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                    printer.writeCenter("  ");
                    printer.cut();
                } else
                    isPirnt = false;

            } else {
                // Not connected: the printer stays untouched and the method returns 0.
                isPirnt = false;
            }

        } catch (Exception e) {
            // Any failure, including JSON and number parsing errors, yields 0 without a stack
            // trace.
            isPirnt = false;
        } finally {
            printer.disconnect();
        }

        // 1 only when the whole report reached the cut.
        if (!isPirnt) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * 测试打印
     *
     * @param context
     *            上下文
     */
    public static void printTest(Context context) {
        // Prints fixed sample content for a total slip without checking checkConnect, so the calls
        // go to the printer even when it is not connected; errors only reach the stack trace.
        RenreRiaPrinter printer = new PrinterImpl();
        try {
            printer.connect();
            // 标题
            printer.setFont(RenreRiaPrinter.FONT_LARGE);
            printer.writeCenter("【总单】");
            printer.setFont(RenreRiaPrinter.FONT_LARGE);
            printer.writeln("#大众三(5人)");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("单号：1491-3-17051111084220");
            printer.writeln("开台：2017-05-11 11:08:42");
            printer.writeln("送单：2017-05-11 11:08:50");
            printer.writeln("操作：123(1)");

            // 主要部分
            printer.writeLine();

            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("菜品按时计费", "*1.0");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("30.0/时", "30");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("宴席测试", "*1.0");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("0.0/桌", "0");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("测试删除", "*1.0");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("0.01/份", "0.01");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("剁椒鱼头剁椒", "*1.0");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("30.0/份", "30");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("剁椒鱼头剁椒鱼头", "*1.0");
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("30.0/份", "30");

            printer.writeLine();
            printer.writeCenter("打印时间：2017-05-11 11:09:50");
            printer.cut();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            printer.disconnect();
        }
    }

    /**
     * 收银交班单
     * 
     * @param context
     *            上下文
     * @param payList
     *            支付方式
     * @return 1=打印成功 0=打印失败
     */
    public static int printShiftInfo(Context context, List<NameValue> payList, List<NameValue> goodsList, List<NameValue> tableList) {

        RenreRiaPrinter printer = new PrinterImpl();
        try {
            printer.connect();

            LogUtils.error(":总单准备：  本机自带打印机  连接状态：" + printer.checkConnect() + "  \n");
            // Returns 0 without printing when the connection fails.
            if (!printer.checkConnect())
                return 0;

            // 标题
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeCenter("【收银交班】");
            printer.writeln("交班时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

            // 主要部分-支付方式
            if (payList.size() > 0) {
                printer.writeLine();
                printer.writeln("支付方式（笔数）:", "金额");
                printer.writeLine();
                for (int i = 0; i < payList.size(); i++) {
                    if (!EmptyUtils.isEmpty(payList.get(i).getValue())) {
                        printer.writeln(payList.get(i).getName(), Float.parseFloat(payList.get(i).getValue()) + " 元");
                    }
                }
            }

            // 主要部分-会员卡充值
            if (tableList.size() > 0) {
                printer.writeLine();
                printer.writeln("时间（台号）:", "金额");
                printer.writeLine();
                float sum = 0;
                float sum1 = 0;
                for (int i = 0; i < tableList.size(); i++) {
                    if (!EmptyUtils.isEmpty(tableList.get(i).getValue()) && !tableList.get(i).getName().contains("会员充值")) {
                        printer.writeln(tableList.get(i).getName() , Float.parseFloat(tableList.get(i).getValue()) + " 元");
                        sum += Float.parseFloat(tableList.get(i).getValue());
                    }
                }
                // Float sums print with default float formatting, not through Utils.parseYuan.
                printer.writeln("实销金额:", sum + " 元");
                printer.writeln(" ");

                for (int i = 0; i < tableList.size(); i++) {
                    if (!EmptyUtils.isEmpty(tableList.get(i).getValue()) && tableList.get(i).getName().contains("会员充值")) {
                        printer.writeln(tableList.get(i).getName() , Float.parseFloat(tableList.get(i).getValue()) + " 元");
                        sum1 += Float.parseFloat(tableList.get(i).getValue());
                    }
                }
                printer.writeln("总会员充值金额:", sum1 + " 元");
            }

            // 主要部分-商品
            if (goodsList.size() > 0) {
                printer.writeLine();
                printer.writeln("商品名:", "出库数量");
                printer.writeLine();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (!EmptyUtils.isEmpty(goodsList.get(i).getValue())) {
                        // Goods quantities are formatted with Utils.parseYuan like amounts.
                        printer.writeln(goodsList.get(i).getName(), Utils.parseYuan(Float.parseFloat(goodsList.get(i).getValue())) + "");
                    }
                }
            }

            printer.writeLine();
            // Blank lines for the handover and reviewer signatures.
            printer.writeln("交班人:");
            printer.writeln("审核人:");

            // 时间
            printer.writeCenter("  ");
            printer.writeCenter("打印时间：" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            printer.writeCenter("  ");
            printer.cut();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure after connecting returns 0 even if part of the slip was already written.
            return 0;
        } finally {
            printer.disconnect();
        }

        return 1;
    }

    /**
     * 打印单个菜品点餐单
     *
     * @param tableName 台号
     * @param tablePerson 人数
     * @param billItem 上份
     */
    public int printPartToUsb(String tableName, String tablePerson, BillItemEntity billItem) {
        // Stays 0 unless the slip reaches the cut. This is the only instance method here, so
        // callers need an object to use it.
        int result = 0;

        RenreRiaPrinter printer = new PrinterImpl();
        try {
            printer.connect();

            LogUtils.error(":总单准备：  本机自带打印机  连接状态：" + printer.checkConnect() + "  \n");
            if (!printer.checkConnect())
                return result;

            printer.setFont(RenreRiaPrinter.FONT_LARGE);
            printer.writeCenter("【台桌点餐】");
            printer.writeln("台号:" +  tableName + "(" + tablePerson + "人)");

            // 主要部分
            printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
            printer.writeln("时间:" + billItem.getCreateTime());
            printer.writeln("下单人:" + billItem.getCreatePerson());
            // The large font set here stays in effect for the item, price, extras and reprint
            // marker below.
            printer.setFont(RenreRiaPrinter.FONT_LARGE);

            printer.writeLine();

            printer.writeln("单价:" + billItem.getMenuPrice());
            // The net quantity is concatenated directly with the unit name in the right column.
            printer.writeln(billItem.getMenuName(), (billItem.getAmountOrder() - billItem.getAmountCancel()) + billItem.getMenuUnitName());

            if (!EmptyUtils.isEmpty(billItem.getCookWay()))
                printer.writeln("做法：" + billItem.getCookWay());

            if (!EmptyUtils.isEmpty(billItem.getTasteType()))
                printer.writeln("口味：" + billItem.getTasteType());

            if (!EmptyUtils.isEmpty(billItem.getRequest()))
                printer.writeln("要求：" + billItem.getRequest());

            // An IsPrinted value of 2 marks this slip as a reprint.
            if (billItem.getIsPrinted() == 2)
                printer.writeCenter("（重打印）");
            printer.writeLine();
            printer.cut();

            // Set only after cut succeeds, so any exception above leaves the result at 0.
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            printer.disconnect();
        }

        return result;
    }

}
