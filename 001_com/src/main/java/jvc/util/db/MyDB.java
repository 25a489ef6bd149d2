package jvc.util.db;

/**
 * 数据库参数类型（insert1用）
 */
public class MyDB {
}
