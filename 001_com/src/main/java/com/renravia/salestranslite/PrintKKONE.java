/*
 * Acts as a Printer whose output is a bill written as one KKONE-format JSON document in a file,
 * not printed text. init opens a uniquely named file under filePath, writeData builds the entities
 * from the bill and writes them through the inherited out stream, and close closes the stream and
 * adds ".txt" to the name if isOk is still 1. Calls must go init, then writeData, then close,
 * because they share out, fileName and isOk. When isPrintFile is false, each of the three returns
 * at once.
 */
package com.renravia.salestranslite;

import com.common.util.Logger;
import com.google.gson.Gson;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.Printer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jvc.util.LogUtils;

public class PrintKKONE extends Printer {
	private String mUrl;

	@Override
	public void init(String ip, int port) {
		// Set before the isPrintFile check, so a run with file output disabled still reports
		// success.
		isOk = 1;
		if (!isPrintFile) {
			return;
		}
		File fileRoot = new File(filePath);
		if (!fileRoot.exists()) {
			fileRoot.mkdirs();
		}
		// The name is built from the target ip, printer type, order type and bill ids.
		fileName = IDUtils.newPrintFileId(filePath, ip, String.valueOf(printerType), orderType, billId, billItemId);
		try {
			out = new FileOutputStream(new File(fileName));
			isOk = 1;
		} catch (FileNotFoundException e) {
			LogUtils.error(e);
			// With isOk at 0, close leaves the file without the .txt suffix.
			isOk = 0;
		}
	}

	// 将账单按 KKONE 格式转成 JSON 写入输出文件
	public void writeData(BillEntity billEntity, List<BillItemEntity> billItems, boolean isCut) {
		if (!isPrintFile) {
			return;
		}
		// A null bill marks the run as failed and nothing is written.
		if (billEntity == null) {
			isOk = 0;
			return;
		}
		// These codes are fixed and go into every document, whatever the bill holds.
		String StoreCode = "13160064";
		String TillId = "00";
		String Cashier = "131600641";
		String ItemCode = "131600641";
		String ItemOrgId = "000068";
		String TenderCode = "CH";
		String BaseCurrencyCode = "RMB";

		float sumQty = 0;
		List<SalesItemLiteEntity> salesItems = new ArrayList<SalesItemLiteEntity>();
		// billItems must not be null. An empty list gives no item lines and a net quantity of 0.
		for (int i = 0; i < billItems.size(); i++) {
			// Each line counts ordered minus cancelled; for example, 3 ordered and 1 cancelled
			// gives 2, and with another line of 1 the total netQty becomes 3.
			sumQty = (sumQty + (billItems.get(i).getAmountOrder() - billItems.get(i).getAmountCancel()));
			SalesItemLiteEntity salesItem = new SalesItemLiteEntity();
			salesItem.setSalesLineNumber("1");
			salesItem.setItemCode(ItemCode);
			salesItem.setItemOrgId(ItemOrgId);
			salesItem.setItemLotNum("*");
			salesItem.setInventoryType(0);
			salesItem.setQty((billItems.get(i).getAmountOrder() - billItems.get(i).getAmountCancel()));
			salesItem.setItemDiscountLess(billItems.get(i).getSumForDiscount());
			salesItem.setTotalDiscountLess(0);
			salesItem.setNetAmount(billItems.get(i).getSumOfConsume());
			// Only the first of the five salesman slots carries data, the item's creator ID.
			String[] salesman = { billItems.get(i).getCreatePersonID(), "", "", "", "" };
			salesItem.setSalesman(salesman);
			salesItem.setSerialNumber("");
			salesItem.setSalesItemRemark("");
			salesItem.setExtendParameter("");
			salesItems.add(salesItem);
		}
		TransHeaderEntity transHeader = new TransHeaderEntity();
		transHeader.setStoreCode(StoreCode);
		transHeader.setTillId(TillId);
		transHeader.setLedgerDatetime(billEntity.CreateTime);
		transHeader.setTxDate(billEntity.CheckOutTime);
		transHeader.setDocNo(billEntity.BillID);
		transHeader.setTxAttrib("");
		transHeader.setVoidDocNo("");

		SalesTotalLiteEntity salesTotal = new SalesTotalLiteEntity();
		salesTotal.setCashier(Cashier);
		salesTotal.setNetQty(sumQty);
		// The bill's SumToPay is used as the net total and as both amounts of the single tender,
		// with no change given.
		salesTotal.setNetAmount(billEntity.SumToPay);
		salesTotal.setVipCode(billEntity.MemberID);
		salesTotal.setExtendParameter("");
		salesTotal.setCalculateVipBonus("0");

		List<SalesTenderLiteEntity> salesTenders = new ArrayList<SalesTenderLiteEntity>();
		SalesTenderLiteEntity salesTender = new SalesTenderLiteEntity();
		salesTender.setBaseAmount(billEntity.SumToPay);
		salesTender.setTenderCode(TenderCode);
		salesTender.setBaseCurrencyCode(BaseCurrencyCode);
		salesTender.setPayAmount(billEntity.SumToPay);
		salesTender.setExcessAmount(0);
		salesTender.setExtendParameter("");
		salesTenders.add(salesTender);

		KKOneEntity kkOne = new KKOneEntity();
		kkOne.setApiKey("KKONE");
		kkOne.setDocKey(billEntity.BillID);
		kkOne.setSignature("");
		kkOne.setTransHeader(transHeader);
		kkOne.setSalesTotal(salesTotal);
		kkOne.setSalesItem(salesItems);
		kkOne.setSalesTender(salesTenders);

		Gson gson = new Gson();
		final String msg = gson.toJson(kkOne);
		Logger.e("msg:" + msg);
		try {
			// Bytes are encoded in GBK. Any exception, including a write to a stream that was
			// never opened, sets isOk to 0 so close skips the rename.
			out.write(msg.getBytes("gbk"));
			out.flush();
			isOk = 1;
		} catch (Exception e) {
			e.printStackTrace();
			isOk = 0;
		}
	}

	@Override
	public void close() {
		try {
			if (!isPrintFile) {
				return;
			}
			if (out != null) {
				out.close();
			}
			// Renaming only on success leaves failed files under a name without ".txt".
			if (isOk == 1) {
				File source = new File(fileName);
				source.renameTo(new File(fileName + ".txt"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
