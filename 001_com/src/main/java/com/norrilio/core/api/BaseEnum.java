/*
 * Groups the app's coded values as nested types inside an enum with no constants of its own, which
 * serves only as a namespace. Each nested enum pairs its constants with the number or string the
 * server uses, exposed through value(), getContext() or string() depending on the type. CallType
 * carries no code and only selects sync or async calls. The three nested classes hold plain int or
 * String constants instead of enum values.
 */
package com.norrilio.core.api;

public enum BaseEnum {
    /**
     * The lone semicolon ends an empty constant list, so BaseEnum itself has no instances and only
     * hosts the nested types.
     */
    ;
    public enum OrderType {

        IN(0), OUT(1);

        private int value;

        /**
         * Returns the stored code, not ordinal(); the two match here (IN 0, OUT 1), but other
         * enums below start at 1 or skip numbers, so use value() for the wire form.
         */
        public int value() {
            return this.value;
        }

        private OrderType(int value) {
            this.value = value;
        }
    }

    public enum AppID {

        /**
         * CLINET and MEDIA both carry 4, so a lookup by number cannot tell them apart; SHUIBA and
         * WX jump to 11 and 20.
         */
        PC(1), ANDROID(2), IPHONE(3), CLINET(4), MEDIA(4), HAND(5), SHUIBA(11), WX(
                20);

        private int value;

        public int value() {
            return this.value;
        }

        private AppID(int value) {
            this.value = value;
        }
    }

    public enum SwapFrom {
        ANDROID(1), WEB(2), CLIENT(3), IPHONE(4);

        private int value;

        public int value() {
            return this.value;
        }

        private SwapFrom(int value) {
            this.value = value;
        }
    }

    public enum RFIDType {

        BARREL(1), TEMP(2), PT(3);

        private int value;

        public int value() {
            return this.value;
        }

        private RFIDType(int value) {
            this.value = value;
        }
    }

    public enum LoginType {
        /**
         * Codes are held as strings, unlike the int-based enums, and read back through
         * getContext().
         */
        APP("1"), WEB("2"), Client("3");

        private String context;

        public String getContext() {
            return context;
        }

        private LoginType(String context) {
            this.context = context;
        }
    }

    public enum ActiveType {
        HOME("1"), RED_PACK("0");

        private String string;

        public String string() {
            return string;
        }

        private ActiveType(String str) {
            this.string = str;
        }
    }

    public enum CodeUseState {
        UNUSE("0"), USED("1");

        private String string;

        public String string() {
            return string;
        }

        private CodeUseState(String str) {
            this.string = str;
        }
    }

    public enum AppendFrom {

        PC(1), ANDROID(2), IPHONE(3), CLIENT(4);

        private int value;

        public int value() {
            return this.value;
        }

        private AppendFrom(int value) {
            this.value = value;
        }
    }

    public enum OrderFrom {
        WEB("1"), ANDROID("2"), IPHONE("3"), TERMINAL("4");

        private String context;

        public String getContext() {
            return context;
        }

        private OrderFrom(String context) {
            this.context = context;
        }
    }

    public enum BuyType {
        /**
         * CASH jumps to 10; BaseResult.getBuyType names only 1 to 3 and gives 10 its unknown-type
         * label.
         */
        ALL(""), E_BANK("1"), BUY_HELP("2"), CARD_WINE("3"), CASH("10");

        private String string;

        public String string() {
            return string;
        }

        private BuyType(String str) {
            this.string = str;
        }
    }

    public enum RunStatus {
        OUTLINE(0), NORMAL(1), ERROE(5);

        private int value;

        public int value() {
            return this.value;
        }

        private RunStatus(int value) {
            this.value = value;
        }
    }

    public enum OrderStatus {
        IDLE("0"), ORDERING("1"), FINISH("2"), FAILED("3");

        private String context;

        public String getContext() {
            return context;
        }

        private OrderStatus(String context) {
            this.context = context;
        }
    }

    public enum RegisterModel {
        ANDROID("1"), IPHONE("2"), Client("3");

        private String context;

        public String getContext() {
            return context;
        }

        private RegisterModel(String context) {
            this.context = context;
        }
    }

    /**
     * Passed to ApiCore calls such as getToken to choose the call style.
     */
    public enum CallType {
        SYNC_CALL,// 同步调用
        ASYNC_CALL;// 异步调用
    }

    public enum SoftType {
        TERMINAL("1"), MEDIA("2"), ANDROID_APP("3"), HAND("5"), HELPER("6"), ;
        /**
         * Protected rather than private, so code in this package can read it directly as well as
         * through getContext().
         */
        protected String context;

        public String getContext() {
            return context;
        }

        private SoftType(String context) {
            this.context = context;
        }
    }

    public enum WineSortType {
        DEFAULT(""), SALES_UP("1"), MOODS_UP("2"), PRICE_UP("3"), PRICE_DOWN(
                "4");

        private String string;

        public String string() {
            return string;
        }

        private WineSortType(String str) {
            this.string = str;
        }
    }

    public enum PswType {
        MEMBER("0"), COMPANY("1");

        private String string;

        public String string() {
            return string;
        }

        private PswType(String str) {
            this.string = str;
        }
    }

    /**
     * Plain int constants rather than an enum, so they work in switch labels and arithmetic; the
     * two kinds line up with the two capacities in BarrelVolume.
     */
    public class BarrelType {
        public static final int STEEL = 0;
        public static final int PLASTIC = 1;
    }

    public class BarrelVolume {
        public static final int VOLUME_STEEL = 15000;// 钢桶
        public static final int VOLUME_PLASTIC = 10000;// 塑料桶
    }

    public class CreditType {
        public static final String MEMBER = "0";// 会员
        public static final String INVESTOR = "1";// 招商商户
    }
}
