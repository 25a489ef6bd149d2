/*
 * Builds string ids for bills, bill items, payments, shifts and print files by joining the store
 * id, a time stamp and a shared counter. Every method is static synchronized on the class and
 * increments the same index, so ids made within the same second still differ by their suffix.
 */
package com.norrilio.core.utils;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ConstCore;

import java.text.SimpleDateFormat;
import java.util.Random;

/**
 * ID产生工具类
 */
public class IDUtils {
    /**
     * Only newWXPayId resets this to 0, once it reaches 100; the other methods keep counting
     * upward.
     */
    public static int index = 0; //序列号 
    
    /**
     * 微信支付唯一aliasid
     * @return
     */
    public synchronized static String newWXPayId(String billId) {
        if (index >= 100) {
            index = 0;
        }

		// billId must be non-empty, or substring throws.
		String h = billId.substring(billId.length() - 1);
		if ("".equals(h.toLowerCase())) {
	        return billId + (++index); //billId 拼接序列号，保证单号唯一
		} else {
			return billId + "-" + (++index); //billId 拼接序列号，保证单号唯一
		}
		
    }
    
    /**
     * 子账户快捷支付唯一aliasid    门店ID+时间戳+序列号
     * @return
     */
    public synchronized static String newAccountPaymentID() {
    	return "" + ConstCore.mStoreId + TimeUtils.getCurrentTimeInLong() + "-" + (++index);
    }
    
    /**
     * 账单支付唯一 aliasid    pay- + 门店ID + 当前时间 + 序列号
     * @return
     */
    public synchronized static String newBillPaymentID() {
        // The counter follows the 14-digit time directly, with no separator.
        return "pay-" + ConstCore.mStoreId + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMddHHmmss")) + (++index);
    }

    /**
     * 账单ID
     * 
     * @param tableId
     * @return 门店ID-tableId-当前时间序列号
     */
    public synchronized static String newBillId(String tableId) {
        return "" + ConstCore.mStoreId + "-" + tableId
                + "-" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMddHHmmss")) + (++index);
    }

    /**
     * 账单明细ID
     * @param tableId
     * @return
     */
    public synchronized static String newBillItemId(String tableId) {
    	Random random = new Random();
    	// A random number from 0 to 999 is added before the counter, and both are appended without
    	// a separator.
    	int ranNum = random.nextInt(1000);
        return "" + tableId
                + "-" + ConstCore.mStoreId + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMddHHmmss")) + ranNum  + (++index);
    }

    /**
     * 分单转账号ID
     * @return
     */
    public synchronized static String newShiftId() {
        return ""
                + ConstCore.mStoreId + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMddHHmmss")) 
                + (++index);
    }
    
    /**
     * 打印文件名
     * @param filePath  文件存放目录
     * @param ip    打印的ip
     * @param type  打印类型
     * @param orderType 单据类型
     * @param billId    账单号
     * @param billItemId    账单明细号
     * @return
     */
    public static synchronized String newPrintFileId(String filePath, String ip, 
    		String type, String orderType, String billId, String billItemId) {
    	// An empty orderType, and any type other than Trans or one containing Part, give the same
    	// time-stamped name. Trans names use billId, and names whose orderType contains Part add
    	// billItemId, neither with a time stamp. Trans is matched ignoring case, while Part is
    	// case-sensitive.
    	if (EmptyUtils.isEmpty(orderType)) {
        	return filePath + "/" + ip + "_" + type + "_" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMddHHmmss")) + (++index);
    	} else if (orderType.equalsIgnoreCase("Trans")) {
    		return filePath + "/" + ip + "_" + type + "_" + orderType + "_" + billId + "_" + (++index);
    	} else if (orderType.contains("Part")) {
			return filePath + "/" + ip + "_" + type + "_" + orderType + "_" + billId + "_" + billItemId + "_" + (++index);
        } else {
        	return filePath + "/" + ip + "_" + type + "_" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMddHHmmss")) + (++index);
        }
    }
}
