/*
 * Recalculates a bill's money totals from its line items, and also sends a table-call message over
 * TCP. Both reCountBillMoney overloads price each item the same way: the quantity left after
 * cancellations times the unit price plus the cooking-way price, a discount capped by the bill
 * rate, and a service charge on the item's consumption. The sums are then rounded, and the
 * table-type cost and ReduceMantissa are applied. The entity overload works only in memory, while
 * the id overload loads the bill and items through the DAOs and writes changed item sums and the
 * bill totals back. sendCheckOutCall hands off to doSendCheckOutCall on a new thread, which builds
 * its message with intToHex, formatLen and toBytes.
 */
package com.norrilio.core.utils;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.TableTypeDao;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

/**
 * 统计帐单各种价格
 */
public class BillUtils {
	/**
	 * 重新统计单据金额
	 * 
	 * @param bill
	 * @return
	 */
	public static BillEntity reCountBillMoney(BillEntity bill) {
        // Null bills and bills with no items come back unchanged, so their stored sums are kept
        // rather than reset to zero.
        if (bill == null || EmptyUtils.isEmpty(bill.itemList)) return bill;

        float curSumOfConsume = 0; //y应收消费
        float curSumForDiscount = 0; //y优惠折扣
        float curSumOfService = 0; //y服务费
        for (BillItemEntity billItem : bill.itemList) {
            //消费金额小计=(数量-取消数量)*(菜品价格+做法价格)
            float curMenuAmount  = (billItem.getAmountOrder() - billItem.getAmountCancel());
            
            float SumOfConsume = 0.0F;
            
            // Member price MenuPrice2 is used only when the global mPayMethod is "1" and the bill
            // has a MemberID; otherwise MenuPrice is used. Example: ordered 3, cancelled 1, price
            // 20 and cooking-way price 2 give 2 * 22 = 44.
            if(ConstCore.mPayMethod.equals("1")  &&  !EmptyUtils.isEmpty(bill.MemberID))
            //是会员价并且会员
            	SumOfConsume =  curMenuAmount * (billItem.getMenuPrice2() + billItem.getCookWayPrice());
            else
            	SumOfConsume =  curMenuAmount * (billItem.getMenuPrice() + billItem.getCookWayPrice());
         
            
            billItem.setSumOfConsume(SumOfConsume);

            //免费无优惠，按点单示折扣，但不能超过账单折扣
            if (billItem.getIsSentMenu() == 0) {
                // A rate of 1 means no discount, and it stays 1 unless the item allows discount.
                // When the item does allow it, the lower of the item and bill rates is used, so
                // the larger discount applies. Example: item 0.9 and bill 0.8 give 0.8, and a
                // discount of 44 * (1 - 0.8) = 8.8.
                float curDiscountRate = 1.0f;
                if (billItem.getIsDiscount() == 1) {
                    curDiscountRate = billItem.getDiscountRate();
                    if (bill.getDiscountRate() < curDiscountRate) {
                        curDiscountRate = bill.getDiscountRate();
                    }
                }
                billItem.setSumForDiscount((SumOfConsume * (1 - curDiscountRate)));
            } else {
                // Items with IsSentMenu set are free. Both consumption and discount are zeroed
                // here, before the service step reads getSumOfConsume, so their service charge
                // also comes out zero.
                billItem.setSumForDiscount(0);
                billItem.setSumOfConsume(0);
            }

            //服务费计算
            if (billItem.getIsService() == 1) {
                // Service is charged on the undiscounted consumption, so with a ServiceRate of 0.1
                // the 44 above yields 4.4.
                billItem.setSumOfService(billItem.getSumOfConsume() * bill.getServiceRate());
            } else {
                billItem.setSumOfService(0);
            }

            // Items with IsSent set keep their recomputed sums but are left out of the bill
            // totals.
            if (billItem.getIsSent() == 1) continue;

            curSumOfConsume += billItem.getSumOfConsume();
            curSumForDiscount += billItem.getSumForDiscount();
            curSumOfService += billItem.getSumOfService();
        }

        // Each total is rounded on its own before the final sum. With mIsPoint set it goes through
        // Utils.parseYuan and ParseUtil.parseFloat; otherwise Math.round gives a whole amount, so
        // 44, 8.8 and 4.4 become 44, 9 and 4.
        bill.setSumOfConsume(ConstCore.mIsPoint ? ParseUtil.parseFloat(Utils.parseYuan(curSumOfConsume)) : Math.round(curSumOfConsume));
        bill.setSumOfService(ConstCore.mIsPoint ? ParseUtil.parseFloat(Utils.parseYuan(curSumOfService)) : Math.round(curSumOfService));
        bill.setSumForDiscount(ConstCore.mIsPoint ? ParseUtil.parseFloat(Utils.parseYuan(curSumForDiscount)) : Math.round(curSumForDiscount));
        //总金额=应收消费金额+应收服务费-优惠折扣+包房费用-抹零
        //包房费用
        float boxPrice = 0;
        //获取台位费
		TableTypeDao mTableTypeDao = new TableTypeDao();
		// The table type's BalconyCost text is parsed as the extra room charge. No table type
		// gives 0, and text that is not a number makes Float.parseFloat throw, which this method
		// does not catch.
		TableTypeEntity mTableTypeEntity = mTableTypeDao.findBy(bill.TableTypeID);
		if (mTableTypeEntity == null) {
			boxPrice = 0;
		} else {
			boxPrice = Float.parseFloat(mTableTypeEntity.getBalconyCost());
		}
        // Continuing the example with no table cost and a ReduceMantissa of 0: 44 + 4 - 9 + 0 - 0
        // = 39. SumPaid is set to the same amount as SumToPay, and nothing is written to the
        // database.
        float sum = bill.getSumOfConsume() + bill.getSumOfService() - bill.getSumForDiscount() + boxPrice - bill.ReduceMantissa;
        bill.setSumToPay(sum);
        bill.setSumPaid(sum);
        //并不更新数据库
		
		return bill;
	}

	/**
	 * 计算帐单的应付款:应付款=菜品消费总额+服务费-优惠金额+包房费用-抹零
	 * 
	 * @param billId
	 * @return
	 */
	public static boolean reCountBillMoney(String billId) {
		// An empty id returns false, while an id with no stored bill returns true with nothing
		// changed.
		if (EmptyUtils.isEmpty(billId)) {
			return false;
		}
		
        BillDao mn_bd = new BillDao();
		BillEntity bill = mn_bd.findByBillID(billId);
		if (bill == null) {
			return true;
		}

		BillItemDao mn_bid = new BillItemDao();
		List<BillItemEntity> list = mn_bid.findByBillID(billId);

        float curSumOfConsume = 0; //y应收消费
        float curSumForDiscount = 0; //y优惠折扣
        float curSumOfService = 0; //y服务费
		float con, discount, service;
		for (BillItemEntity billItem : list) {
			// The stored item sums are remembered before recomputing, so that only items whose
			// values changed are written back.
			con = billItem.getSumOfConsume();
			discount = billItem.getSumForDiscount();
			service = billItem.getSumOfService();
			
            //消费金额小计=(数量-取消数量)*(菜品价格+做法价格)
            float curMenuAmount  = (billItem.getAmountOrder() - billItem.getAmountCancel());
            
            float SumOfConsume = 0.0F;
            
            // Pricing, discount and service follow the same steps as the entity overload above.
            if(ConstCore.mPayMethod.equals("1")  &&  !EmptyUtils.isEmpty(bill.MemberID))
            //是会员价并且会员
            	SumOfConsume =  curMenuAmount * (billItem.getMenuPrice2() + billItem.getCookWayPrice());
            else
            	SumOfConsume =  curMenuAmount * (billItem.getMenuPrice() + billItem.getCookWayPrice());
         
            
            billItem.setSumOfConsume(SumOfConsume);
			
			//免费无优惠，按点单示折扣，但不能超过账单折扣
            if (billItem.getIsSentMenu() == 0) {
                float curDiscountRate = 1.0f;
                if (billItem.getIsDiscount() == 1) {
                    curDiscountRate = billItem.getDiscountRate();
                    if (bill.getDiscountRate() < curDiscountRate) {
                        curDiscountRate = bill.getDiscountRate();
                    }
                }
                billItem.setSumForDiscount((SumOfConsume * (1 - curDiscountRate)));
            } else {
                billItem.setSumForDiscount(0);
                billItem.setSumOfConsume(0);
            }
			
			//服务费计算
			if (billItem.getIsService() == 1) {
				billItem.setSumOfService(billItem.getSumOfConsume() * bill.getServiceRate());
			} else {
				billItem.setSumOfService(0);
			}
			
			// IsSent items skip both the totals and the write-back below, so their recomputed sums
			// are never stored.
			if (billItem.getIsSent() == 1) continue;
			
            curSumOfConsume += billItem.getSumOfConsume();
            curSumForDiscount += billItem.getSumForDiscount();
            curSumOfService += billItem.getSumOfService();
			
			// The floats are compared exactly, so an item is updated only when at least one of its
			// three sums differs from the stored value.
			if (con == billItem.getSumOfConsume() && discount == billItem.getSumForDiscount() && service == billItem.getSumOfService()) continue;
			
			mn_bid.updatePrice(billItem.getBillItemID(), 
			                   billItem.getSumOfConsume(), 
			                   billItem.getSumOfService(), 
			                   billItem.getSumForDiscount());
		}

        bill.setSumOfConsume(ConstCore.mIsPoint ? ParseUtil.parseFloat(Utils.parseYuan(curSumOfConsume)) : Math.round(curSumOfConsume));
        bill.setSumOfService(ConstCore.mIsPoint ? ParseUtil.parseFloat(Utils.parseYuan(curSumOfService)) : Math.round(curSumOfService));
        bill.setSumForDiscount(ConstCore.mIsPoint ? ParseUtil.parseFloat(Utils.parseYuan(curSumForDiscount)) : Math.round(curSumForDiscount));
        //总金额=应收消费金额+应收服务费-优惠折扣+包房费用-抹零
        //包房费用
        float boxPrice = 0;
        //获取台位费
		TableTypeDao mTableTypeDao = new TableTypeDao();
		TableTypeEntity mTableTypeEntity = mTableTypeDao.findBy(bill.TableTypeID);
		if (mTableTypeEntity == null) {
			boxPrice = 0;
		} else {
			boxPrice = Float.parseFloat(mTableTypeEntity.getBalconyCost());
		}
        // SumToPay is only passed to the DAO; unlike in the entity overload, the bill object's own
        // SumToPay is not set.
        float SumToPay = bill.getSumOfConsume() + bill.getSumOfService() - bill.getSumForDiscount() + boxPrice - bill.ReduceMantissa;
            
        bill.setBranchID("");
        mn_bd.updatePayUrl(bill);
        // The last argument is SumToPay when IsCheckOuting is 1 or more, and 0 otherwise.
        mn_bd.updatePrice(billId, bill.getSumOfConsume(), bill.getSumOfService(), 
                bill.getSumForDiscount(), SumToPay, bill.IsCheckOuting >= 1 ? SumToPay : 0);
		return true;
	}

	/** 16进制字符串转换为字节数组 **/
	public static byte[] toBytes(String data) {
		try {
			// Two hex digits make one byte, and an odd trailing digit is dropped by the integer
			// division. Example: "0aff" gives {10, -1}, since 255 cast to byte is -1. Any non-hex
			// pair is caught and the method returns null.
			byte[] b = new byte[data.length() / 2];
			for (int i = 0; i < data.length() / 2; i++) {
				b[i] = (byte) Integer.parseInt(data.substring(i * 2, (i + 1) * 2), 16);
			}
			return b;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 补长位 低位到高位 **/
	public static String formatLen(String str, int len, String chr) {
		// A string that is too long keeps its last len characters, the low-order end; one that is
		// too short gets chr prepended until it reaches len. Example: ("1a", 4, "0") gives "001a"
		// and ("12345", 4, "0") gives "2345".
		if (str.length() > len) {
			return str.substring(str.length() - len);
		}
		while (str.length() < len) {
			str = chr + str;
		}
		return str;
	}
	public static String intToHex(int value, int len) {
		// Example: value 300 with len 4 gives "12c", padded to "012c". Negative values give eight
		// hex digits, trimmed to the last len.
		return formatLen(Integer.toHexString(value), len, "0");
	}
	/** 已结账呼叫服务员 **/
	public static void sendCheckOutCall(final String host, final String storeId, final String tableId, final String code) {
		Logger.d("sendCheckOutCall    host:" + host + ",storeId:" + storeId + ",tableId:" + tableId + "   function code:" + code);
		// Calls with an empty host, store id or table id return without starting a thread.
		if (EmptyUtils.isEmpty(host) || EmptyUtils.isEmpty(storeId) || EmptyUtils.isEmpty(tableId)) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					// Non-numeric store or table ids throw here inside the thread and are only
					// printed, as are socket errors.
					doSendCheckOutCall(host, Integer.parseInt(storeId), Integer.parseInt(tableId), code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
	}
	/** 已结账呼叫服务员 **/
	public static void doSendCheckOutCall(String host, int storeId, int tableId, String code) throws Exception {
		Logger.d("sendCheckOutCall    host:" + host + ",storeId:" + storeId + ",tableId:" + tableId + "   function code:" + code);
		int port = 6000;
		// The connect, the write and the reading loop below all block the thread that runs this
		// method.
		Socket socket = new Socket(host, port);
		OutputStream out = socket.getOutputStream();
		InputStream in = socket.getInputStream();

		// The message is two fixed bytes, then storeId and tableId as four hex digits (two bytes)
		// each, then "0" plus the parsed code. Example: store 1, table 12 and code "3" give "4154"
		// + "0001" + "000c" + "03".
		String msg = "41" + "54" + intToHex(storeId, 4) + intToHex(tableId, 4) + "0" + Integer.parseInt(code);
		out.write(toBytes(msg));
		out.flush();

		int b = 0;
		// Reads and prints reply bytes until the peer closes the connection and read returns -1.
		while (b != -1) {
			b = in.read();
			System.out.println("doSendCheckOutCall:" + b);
		}
		Logger.d("sendCheckOutCall    host:" + host + ",storeId:" + storeId + ",tableId:" + tableId + "   function code:" + code);
		socket.close();
	}
}
