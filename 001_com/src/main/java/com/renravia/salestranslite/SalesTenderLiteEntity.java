package com.renravia.salestranslite;

/**
 * One payment entry of a KKONE document. PrintKKONE creates a single entry with payAmount and
 * baseAmount both set to the bill's SumToPay.
 */
public class SalesTenderLiteEntity
{
	/**
	 * 记录支付币别
	 */
	private String baseCurrencyCode;

	/**
	 * 付款方式
	 */
	private String tenderCode;

	/**
	 * 支付金额（币别金额）
	 */
	private float payAmount;

	/**
	 * 付款金额(基币）
	 */
	private float baseAmount;

	/**
	 * 找零
	 */
	private float excessAmount;
	/**
	 * 扩展字段
	 */
	private String extendParameter;
	public String getBaseCurrencyCode () {
		return baseCurrencyCode ;
	}
	public void setBaseCurrencyCode (String baseCurrencyCode) {
		this . baseCurrencyCode = baseCurrencyCode ;
	}
	public String getTenderCode () {
		return tenderCode ;
	}
	public void setTenderCode (String tenderCode) {
		this . tenderCode = tenderCode ;
	}
	public float getPayAmount () {
		return payAmount ;
	}
	/**
	 * No conversion between payAmount and baseAmount happens here, so callers must set both
	 * amounts themselves.
	 */
	public void setPayAmount (float payAmount) {
		this . payAmount = payAmount ;
	}
	public float getBaseAmount () {
		return baseAmount ;
	}
	public void setBaseAmount (float baseAmount) {
		this . baseAmount = baseAmount ;
	}
	public float getExcessAmount () {
		return excessAmount ;
	}
	/**
	 * PrintKKONE always passes 0.
	 */
	public void setExcessAmount (float excessAmount) {
		this . excessAmount = excessAmount ;
	}
	public String getExtendParameter () {
		return extendParameter ;
	}
	public void setExtendParameter (String extendParameter) {
		this . extendParameter = extendParameter ;
	}
	/**
	 * Lists every field, in declaration order.
	 */
	@Override
	public String toString() {
		return "SalesTenderLiteEntity [baseCurrencyCode=" + baseCurrencyCode + ", tenderCode=" + tenderCode
				+ ", payAmount=" + payAmount + ", baseAmount=" + baseAmount + ", excessAmount=" + excessAmount
				+ ", extendParameter=" + extendParameter + "]";
	}




}
