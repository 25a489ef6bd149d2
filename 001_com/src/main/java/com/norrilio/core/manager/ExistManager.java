/*
 * Keeps a process-wide set of string keys in a static map behind one class lock; a key counts as
 * present from addExist until removeExist, and adding it twice changes nothing.
 */
package com.norrilio.core.manager;

import java.util.HashMap;
import java.util.Map;

public class ExistManager {
    private static Map<String, Boolean> mExistMap = new HashMap<>();

    public ExistManager() {
        super();
    }

    public static synchronized boolean isExist(String key) {
        Boolean flag = mExistMap.get(key);
        return flag != null ? true : false;
    }

    public static synchronized void addExist(String key) {
        mExistMap.put(key, true);
    }

    public static synchronized void removeExist(String key) {
        mExistMap.remove(key);
    }
}
