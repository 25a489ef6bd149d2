/*
 * Bundles everything a settlement step needs into one object: the bill, the receivable amount, the
 * payment methods, change, cash-drawer flag, member card, balance and password, the bill items and
 * the flags for QR payment. Every field is set at once by the single constructor and can be
 * changed later through setters.
 */
package com.renravia.entity;

import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.PaymentEntity;

import java.util.List;

/**
 * @ClassName: PayEntity
 * @Description:结算用到的实体类 用于传值
 */
public class PayEntity {

	/**
	 * The bill being settled; the other fields describe how it is paid.
	 */
	private BillEntity bill;
	// 应收金额
	private float amount;
	// 支付方式
	private List<PaymentEntity> payment_Entities;
	// 找零
	private String balance;
	// 是否开启钱箱
	private String isOpenCasher;
	// 会员卡id
	private String cardId;
	// 会员余额
	private float memberMoney;
	// 会员支付密码
	private String code;
	// 订单产品信息
	private List<BillItemEntity> bi_list;
	// 是否使用微信
	private int weixinFlag;
	// 微信or支付宝支付方式时，二维码支付需要
	private int logo;
	/**
	 * Stored as an int like weixinFlag and logo; this class does no checks on any of their values.
	 */
	private int isZhiFuBao;

	/**
	 * There is no no-arg constructor, so every instance starts with all twelve values supplied in
	 * this order.
	 */
	public PayEntity(BillEntity bill, float amount, List<PaymentEntity> list, String balance, String isOpenCasher,
			String cardId, float memberMoney, String code, List<BillItemEntity> bi_list, int weixinFlag, int logo,
			int isZhiFuBao) {
		super();
		this.bill = bill;
		this.amount = amount;
		// The list parameter lands in payment_Entities; like bi_list it is kept by reference, not
		// copied.
		payment_Entities = list;
		this.balance = balance;
		this.isOpenCasher = isOpenCasher;
		this.cardId = cardId;
		this.memberMoney = memberMoney;
		this.code = code;
		this.bi_list = bi_list;
		this.weixinFlag = weixinFlag;
		this.logo = logo;
		this.isZhiFuBao = isZhiFuBao;
	}

	public BillEntity getBill() {
		return bill;
	}

	public void setBill(BillEntity bill) {
		this.bill = bill;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public List<PaymentEntity> getPayment_Entities() {
		return payment_Entities;
	}

	public void setPayment_Entities(List<PaymentEntity> payment_Entities) {
		this.payment_Entities = payment_Entities;
	}

	public String getBalance() {
		return balance;
	}

	/**
	 * Change is a String while the receivable amount and member balance are floats, so callers
	 * convert between them.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getIsOpenCasher() {
		return isOpenCasher;
	}

	public void setIsOpenCasher(String isOpenCasher) {
		this.isOpenCasher = isOpenCasher;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public float getMemberMoney() {
		return memberMoney;
	}

	public void setMemberMoney(float memberMoney) {
		this.memberMoney = memberMoney;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<BillItemEntity> getBi_list() {
		return bi_list;
	}

	public void setBi_list(List<BillItemEntity> bi_list) {
		this.bi_list = bi_list;
	}

	public int getWeixinFlag() {
		return weixinFlag;
	}

	public void setWeixinFlag(int weixinFlag) {
		this.weixinFlag = weixinFlag;
	}

	public int getLogo() {
		return logo;
	}

	public void setLogo(int logo) {
		this.logo = logo;
	}

	public int getIsZhiFuBao() {
		return isZhiFuBao;
	}

	public void setIsZhiFuBao(int isZhiFuBao) {
		this.isZhiFuBao = isZhiFuBao;
	}

	/**
	 * Leaves out weixinFlag, logo and isZhiFuBao, so log lines built from it do not show the QR
	 * payment flags.
	 */
	@Override
	public String toString() {
		return "PayEntity [bill=" + bill + ", amount=" + amount + ", payment_Entities=" + payment_Entities
				+ ", balance=" + balance + ", isOpenCasher=" + isOpenCasher + ", cardId=" + cardId + ", memberMoney="
				+ memberMoney + ", code=" + code + ", bi_list=" + bi_list + "]";
	}

}
