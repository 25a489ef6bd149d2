package com.norrilio.core.api.entity;

/**
 * 微信会员卡充值记录
 */
public class ReChargeListEntity {

}
