/*
 * Holds one sales document in the KKONE payload: header, tender list, item lines, totals and an
 * optional memo. PrintKKONE fills an instance and Gson serializes it, with JSON keys taken from
 * these field names.
 */
package com.renravia.salestranslite;

import java.util.List;

public class KKOneEntity
{
	/**
	 * PrintKKONE sets this to "KKONE".
	 */
	String apiKey ; //	K1为固定参数
	String docKey ; //	订单号
	String signature ; //	数据签名
	TransHeaderEntity transHeader ; //	订单头部信息
	/**
	 * Setters keep the list reference they are given, so later changes to that list show up in the
	 * serialized output.
	 */
	List<SalesTenderLiteEntity> salesTender ; //	支付信息
	List<SalesItemLiteEntity> salesItem ; //	购买商品明细信息
	SalesTotalLiteEntity salesTotal ; //	订单合计信息
	/**
	 * PrintKKONE never sets this, so by Gson's default null handling the key is left out of the
	 * JSON.
	 */
	SalesMemoEntity orgSalesMemo ;

	public String getApiKey () {
		return apiKey ;
	}
	public void setApiKey (String apiKey) {
		this . apiKey = apiKey ;
	}
	
	public String getDocKey () {
		return docKey ;
	}
	public void setDocKey (String docKey) {
		this . docKey = docKey ;
	}
	
	public String getSignature () {
		return signature ;
	}
	public void setSignature (String signature) {
		this . signature = signature ;
	}
	
	public TransHeaderEntity getTransHeader () {
		return transHeader ;
	}
	public void setTransHeader (TransHeaderEntity transHeader) {
		this . transHeader = transHeader ;
	}
	
	public List<SalesTenderLiteEntity> getSalesTender () {
		return salesTender ;
	}
	public void setSalesTender (List<SalesTenderLiteEntity> salesTender) {
		this . salesTender = salesTender ;
	}
	
	public List<SalesItemLiteEntity> getSalesItem () {
		return salesItem ;
	}
	public void setSalesItem (List<SalesItemLiteEntity> salesItem) {
		this . salesItem = salesItem ;
	}
	
	public SalesTotalLiteEntity getSalesTotal () {
		return salesTotal ;
	}
	public void setSalesTotal (SalesTotalLiteEntity salesTotal) {
		this . salesTotal = salesTotal ;
	}
	
	public SalesMemoEntity getOrgSalesMemo () {
		return orgSalesMemo ;
	}
	public void setOrgSalesMemo (SalesMemoEntity orgSalesMemo) {
		this . orgSalesMemo = orgSalesMemo ;
	}




}
