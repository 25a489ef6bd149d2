/*
 * Base class for requests, whose public fields are turned into JSON by Gson with mArgs left out.
 * toJson first rebuilds mArgs in a fixed order (action, cmd, token, time, then whatever a subclass
 * adds through the addArgList hook). It then computes checkCode from that list and serializes, so
 * the check code sent always matches the current fields. The map constructor rebuilds a request
 * from decoded values and does not create a new token.
 */
package com.norrilio.core.connect;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求父类
 */
public class EGRequest {


    public final static String ACTION_KEY = "action";
    public final static String CMD_KEY = "cmd";
    public final static String TOKEN_KEY = "token";
    public final static String TIME_KEY = "time";
    public final static String CHECK_CODE_KEY = "checkCode";

    public String action;
    public String cmd;
    public String token;
    public long time;
    public String checkCode;
    //校验必须按照add的顺序
    public final List<String> mArgs = new ArrayList<String>();

    /**
     * Each new request gets a fresh token and the current time; the two-argument constructor
     * chains here.
     */
    public EGRequest() {
        this.token = ConnectUtils.newToken();
        this.time = TimeUtils.getCurrentTimeInLong();
    }

    public EGRequest(String action, String cmd) {
        this();
        this.action = action;
        this.cmd = cmd;
    }

    public EGRequest(Map<String, String> map) {
        // An empty map leaves every field at its default: null strings and a time of 0.
        if (EmptyUtils.isEmpty(map)) {
            return;
        }
        action = map.get(ACTION_KEY);
        cmd = map.get(CMD_KEY);
        token = map.get(TOKEN_KEY);
        time = ParseUtil.parseLong(map.get(TIME_KEY));
        checkCode = map.get(CHECK_CODE_KEY);
    }

    //按顺序加入参数，并生成校验码
    private void addArgList() {

        // Clearing is needed because toJson can run more than once on the same object; without it
        // the arguments would pile up and the check code would change between calls.
        mArgs.clear();
        mArgs.add(ACTION_KEY + "=" + action);
        mArgs.add(CMD_KEY + "=" + cmd);
        mArgs.add(TOKEN_KEY + "=" + token);
        mArgs.add(TIME_KEY + "=" + time);

        // Subclass arguments always come after the four base ones, and the check depends on this
        // order.
        addArgList(mArgs);

        checkCode = ConnectUtils.createCheckCode(mArgs, "CHECK_CODE_SECRET_PLACEHOLDER");
    }

    /**
     * 增加自定义参数
     *
     * @param args
     */
    public void addArgList(List<String> args) {
    }


    //获取请求的字符串
    protected String toRequest() {
        Gson gson = getGson();
        return gson.toJson(this);
    }

    protected Gson getGson() {
        // mArgs is excluded so the signing list never appears in the JSON; checkCode itself is
        // serialized.
        String[] keys = new String[]{"mArgs"};
        Gson gson = new GsonBuilder().setExclusionStrategies(new JsonKit(keys)).create();
        return gson;
    }

    public String toJson() {
        addArgList();
        return toRequest();
    }

    @Override
    public String toString() {
        return "EGRequest [action=" + action + ", cmd=" + cmd + ", token="
                + token + ", time=" + time + ", checkCode=" + checkCode + "]";
    }


    /**
     * Skips any field whose name exactly matches one of the given keys, whatever class declares
     * it; no whole class is ever skipped.
     */
    public class JsonKit implements ExclusionStrategy {

        String[] keys;

        public JsonKit(String[] keys) {
            this.keys = keys;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            for (String s : keys) {
                if (s.equals(f.getName())) {
                    return true;
                }
            }
            return false;
        }

    }
}
