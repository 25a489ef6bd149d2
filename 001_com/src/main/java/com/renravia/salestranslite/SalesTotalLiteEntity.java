package com.renravia.salestranslite;

/** Order totals of the KKONE payload. Gson serializes it by field name. */
public class SalesTotalLiteEntity
{
	private String cashier;
	private float netQty;
	private float netAmount;
	private String vipCode;
	private String extendParameter;
	private String calculateVipBonus;

	public void setCashier (String cashier) {
		this . cashier = cashier ;
	}
	public void setNetQty (float netQty) {
		this . netQty = netQty ;
	}
	public void setNetAmount (float netAmount) {
		this . netAmount = netAmount ;
	}
	public void setVipCode (String vipCode) {
		this . vipCode = vipCode ;
	}
	public void setExtendParameter (String extendParameter) {
		this . extendParameter = extendParameter ;
	}
	public void setCalculateVipBonus (String calculateVipBonus) {
		this . calculateVipBonus = calculateVipBonus ;
	}
}
