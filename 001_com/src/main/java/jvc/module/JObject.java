package jvc.module;

import java.util.LinkedHashMap;

/**
 * 一行查询结果：列名 -> 值
 */
public class JObject extends LinkedHashMap<String, String> {
}
