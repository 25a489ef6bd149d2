/*
 * Interprets integer result codes from server replies and local failures. A static table maps
 * general codes to Chinese messages, and get and getDescribe fall back to the DEFAULT entry for
 * codes missing from it. isSuccess and isTokenOutTime group codes that callers treat alike. The
 * nested classes hold operation-specific codes whose numbers overlap, and the order-status and
 * buy-type helpers turn numeric or string codes into labels.
 */
package com.norrilio.core.api;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseResult {
    /**
     * 请求的结果返回错误代码
     */
    private static Map<Integer, String> resultArray = new HashMap<Integer, String>();
    /**
     * Key of the fallback message returned for any code missing from the table.
     */
    public static final int DEFAULT = -1999;
    // 操作结果
    public static final int FAILED_INVALID_CHECKCODE = -1;
    public static final int FAILED_INVALID_DATA = -2;
    public static final int SYSTEM_BUSY = -3;
    public static final int DATA_NOT = -4;
    public static final int FAILED_UNKNOW = 0;
    public static final int SUCCESS = 1;
    public static final int SUCCESS2 = 2000;
    public static final int TOKEN_ERROR = 5003;// token有误
    public static final int SESSION_NULL_ERROR = 5005;// session为空
    public static final int NETWORK_ERROR = 10000;
    public static final int JSON_INVALIDE = 11000;
    public static final int RESULT_EMPTY = 100001;
    public static final int PARSE_FAILED = 100002;

    static {
        resultArray.put(DEFAULT, "默认结果");
        resultArray.put(FAILED_UNKNOW, "操作失败，未知错误");
        resultArray.put(FAILED_INVALID_CHECKCODE, "操作失败，检验码不合法");
        resultArray.put(FAILED_INVALID_DATA, "操作失败，数据不合法");
        resultArray.put(SYSTEM_BUSY, "系统繁忙");
        resultArray.put(DATA_NOT, "没有数据");
        resultArray.put(SUCCESS, "操作成功");
        resultArray.put(NETWORK_ERROR, "当前网络不可用，请稍后重试");
        resultArray.put(JSON_INVALIDE, "Json格式不合法");
        resultArray.put(RESULT_EMPTY, "服务器返回数据为空");
        resultArray.put(PARSE_FAILED, "解析数据失败");

    }

    /**
     * Values repeat across these classes: 2 is EMAIL_INVALIDE, SMS_INVALIDE and USER_INVALIDE, so
     * a code means something only next to the call that returned it.
     */
    public class RegisterCode {
        // 邮箱不合法

        public static final int EMAIL_INVALIDE = 2;
        // 电话格式不正确
        public static final int PHONE_INVALIDE = 3;
        // 验证码不合法
        public static final int AUTH_INVALIDE = 6;
    }

    public class AuthCode {
        public static final int SMS_INVALIDE = 2;
        public static final int SMS_REGISTER = 4;
    }

    public class RechargeCode {
        public static final int CARD_INVALIDE = -4;// 充值卡不合法
        public static final int USER_INVALIDE = 2;// 用户不存在
    }

    public class RedPackCode {
        public static final int CAN_GET = 1;// 看短信即可领取红包
        public static final int CAN_OUT = 0;// 可以提现
        public static final int CAN_NOT = 2;// 红包达到数量，以后不能领取红包
        public static final int CAN_NOT_SEC = 3;// 红包已领取完了
    }

    // ----------------------------------------------
    // 操作结果

    public static boolean isSuccess(int result) {
        // Two codes count as success, 1 and 2000; SUCCESS2, TOKEN_ERROR and SESSION_NULL_ERROR
        // have no table entry, so getDescribe(2000) returns the default message.
        return result == SUCCESS || result == SUCCESS2;
    }

    public static boolean isTokenOutTime(int result) {
        return result == TOKEN_ERROR || result == SESSION_NULL_ERROR;
    }

    public static boolean isSystemBusy(int result) {
        return result == SYSTEM_BUSY;
    }

    public static String getDescribe(int result) {
        return get(result, resultArray.get(DEFAULT));
    }

    /**
     * 获取描述信息，业务结果不成功的时候采用
     *
     * @param response 服务器返回结果
     * @return 返回的message，为空时取对应错误码的描述
     */
    public static String getDescribe(BaseRsp response) {
        // Prefers the server's message text and looks the code up only when it is empty; the msg
        // field is never consulted. Example: code -3 with an empty message gives the SYSTEM_BUSY
        // text.
        return EmptyUtils.isEmpty(response.message) ? get(response.code,
                resultArray.get(DEFAULT)) : response.message;
    }

    public static String get(int code, String defautInfo) {
        // An unknown code and a code mapped to an empty string both yield defautInfo.
        String result = resultArray.get(code);
        if (EmptyUtils.isEmpty(result)) {
            return defautInfo;
        } else {
            return result;
        }
    }

    /**
     * Any code outside 0 to 2 gets the unknown-status label.
     */
    public static String getOrderStatus(int status) {
        switch (status) {
            case 0:
                return "未付款";
            case 1:
                return "已付款";
            case 2:
                return "付款失败";

            default:
                return "未知状态";
        }
    }

    public static String getOrderStatus(String statusStr) {
        // The label depends on what ParseUtil.parseInt returns for text that is not a number.
        return getOrderStatus(ParseUtil.parseInt(statusStr));
    }

    /**
     * 1-自助购买 2-代购 3-充酒卡，其余为未知类型
     */
    public static String getBuyType(int type) {
        switch (type) {
            case 1:
                return "自助购买";
            case 2:
                return "代购";
            case 3:
                return "充酒卡";
            default:
                return "未知类型";
        }
    }

    public static String getBuyType(String typeStr) {
        return getBuyType(ParseUtil.parseInt(typeStr));
    }

}
