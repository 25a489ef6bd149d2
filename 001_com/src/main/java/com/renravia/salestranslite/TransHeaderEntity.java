package com.renravia.salestranslite;

/** Order header of the KKONE payload. Gson serializes it by field name. */
public class TransHeaderEntity
{
	private String storeCode;
	private String tillId;
	private String ledgerDatetime;
	private String txDate;
	private String docNo;
	private String txAttrib;
	private String voidDocNo;

	public void setStoreCode (String storeCode) {
		this . storeCode = storeCode ;
	}
	public void setTillId (String tillId) {
		this . tillId = tillId ;
	}
	public void setLedgerDatetime (String ledgerDatetime) {
		this . ledgerDatetime = ledgerDatetime ;
	}
	public void setTxDate (String txDate) {
		this . txDate = txDate ;
	}
	public void setDocNo (String docNo) {
		this . docNo = docNo ;
	}
	public void setTxAttrib (String txAttrib) {
		this . txAttrib = txAttrib ;
	}
	public void setVoidDocNo (String voidDocNo) {
		this . voidDocNo = voidDocNo ;
	}
}
