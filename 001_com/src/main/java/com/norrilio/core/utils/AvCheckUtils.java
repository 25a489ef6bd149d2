/*
 * Null-and-emptiness checks for strings, Android sparse arrays, collections, maps, cursors and
 * object arrays, plus membership tests on arrays. Each of these types has an isEmpty overload and
 * two varargs variants. A varargs call whose argument array is null or has zero length counts as
 * empty through the generic array isEmpty. isAndEmpty returns true only when every argument is
 * empty, and isOrEmpty returns true as soon as one argument is. A string counts as empty when it
 * is null, blank after trimming, or "null" ignoring case. The Cursor check may close the cursor it
 * inspects.
 */
package com.norrilio.core.utils;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collection;
import java.util.Map;

public class AvCheckUtils
{
    /**
     * 是否为空：字段为空、null 或 "null" 时，返回true，反之false
     */
    public static boolean isEmpty(String str)
    {
        // Only the length test trims, so "NULL" counts as empty but " null " does not, because
        // toLowerCase keeps the spaces and the equals test then fails.
        if (str == null ||
                str.trim().length() == 0 ||
                str.toLowerCase().equals("null"))
        {
            return true;
        }

        return false;
    }

    /**
     * 是否全部为空：V字段为空 or null时，返回true，反之false
     */
    public static boolean isAndEmpty(String... args)
    {

        // An argument array that is null or has no elements counts as all empty. Otherwise the
        // empty strings are counted: ("a", null) gives 1 of 2 and returns false, while (null, " ")
        // gives 2 of 2 and returns true.
        if (isEmpty(args))
        {
            return true;
        }

        int emptyCount = 0;
        for (String str : args)
        {
            if (isEmpty(str))
            {
                emptyCount++;
            }
        }

        if (args.length == emptyCount)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * 是否有一个为空：V字段为空 or null时，返回true，反之false
     */
    public static boolean isOrEmpty(String... args)
    {
        // This stops at the first empty argument, so ("a", "null") returns true at the second
        // string.
        if (isEmpty(args))
        {
            return true;
        }

        for (String str : args)
        {
            if (isEmpty(str))
            {
                return true;
            }
        }

        return false;
    }


    //----------------- SparseArray数组判断 ---------------------------//


    public static <E> boolean isEmpty(SparseArray<E> arr)
    {
        // Empty means null or size zero, and the SparseIntArray and SparseBooleanArray overloads
        // below apply the same rule.
        return !(arr != null && arr.size() != 0);
    }

    public static boolean isAndEmpty(SparseArray... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        int emptyCount = 0;
        for (SparseArray arr : args)
        {
            if (isEmpty(arr))
            {
                emptyCount++;
            }
        }

        if (args.length == emptyCount)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public static boolean isOrEmpty(SparseArray... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        for (SparseArray arr : args)
        {
            if (isEmpty(arr))
            {
                return true;
            }
        }

        return false;
    }


    //----------------- SparseIntArray数组判断 ---------------------------//
    public static boolean isEmpty(SparseIntArray arr)
    {
        if (arr != null && arr.size() != 0)
        {
            return false;
        } else
        {
            return true;
        }
    }

    public static boolean isAndEmpty(SparseIntArray... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        int emptyCount = 0;
        for (SparseIntArray arr : args)
        {
            if (isEmpty(arr))
            {
                emptyCount++;
            }
        }

        if (args.length == emptyCount)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public static boolean isOrEmpty(SparseIntArray... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        for (SparseIntArray arr : args)
        {
            if (isEmpty(arr))
            {
                return true;
            }
        }

        return false;
    }


    //----------------- SparseBooleanArray数组判断 ---------------------------//
    public static boolean isEmpty(SparseBooleanArray arr)
    {
        if (arr != null && arr.size() != 0)
        {
            return false;
        } else
        {
            return true;
        }
    }

    public static boolean isAndEmpty(SparseBooleanArray... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        int emptyCount = 0;
        for (SparseBooleanArray arr : args)
        {
            if (isEmpty(arr))
            {
                emptyCount++;
            }
        }

        if (args.length == emptyCount)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public static boolean isOrEmpty(SparseBooleanArray... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        for (SparseBooleanArray arr : args)
        {
            if (isEmpty(arr))
            {
                return true;
            }
        }

        return false;
    }


    //----------------- List数组判断 ---------------------------//

    /**
     *
     * @param collection
     * @return 返回true，为空
     */
    public static boolean isEmpty(Collection collection)
    {

        // True for a null collection or one whose isEmpty reports no elements; the Map overload
        // below works the same way.
        boolean isEmpty = !(collection != null && !collection.isEmpty());

        return isEmpty;

    }

    public static boolean isAndEmpty(Collection... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        int emptyCount = 0;

        for (Collection list : args)
        {
            if (isEmpty(list))
            {
                emptyCount++;
            }
        }

        if (args.length == emptyCount)
        {
            return true;
        } else
        {
            return false;
        }

    }

    public static boolean isOrEmpty(Collection... args)
    {

        if (isEmpty(args))
        {
            return true;
        }

        for (Collection list : args)
        {
            if (isEmpty(list))
            {
                return true;
            }
        }

        return false;
    }


    //----------------- HashMap数组判断 ---------------------------//

    /**
     *
     * @param map
     * @return 返回true，为空
     */
    public static boolean isEmpty(Map map)
    {
        boolean isEmpty = !(map != null && !map.isEmpty());

        return isEmpty;
    }

    public static boolean isAndEmpty(Map... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        int emptyCount = 0;

        for (Map map : args)
        {
            if (isEmpty(map))
            {
                emptyCount++;
            }
        }

        if (args.length == emptyCount)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public static boolean isOrEmpty(Map... args)
    {
        if (isEmpty(args))
        {
            return true;
        }

        for (Map map : args)
        {
            if (isEmpty(map))
            {
                return true;
            }
        }

        return false;
    }


    //----------------- 游标数组判断 ---------------------------//

    public static boolean isEmpty(Cursor cursor)
    {
        // The one-argument form passes emptyClose as true, so an empty cursor is closed by the
        // check itself.
        return isEmpty(cursor, true);

    }

    /**
     * 是否为空；
     * emptyClose=true时，为null或获取的整数为0时，自动把cursor关闭
     */
    public static boolean isEmpty(Cursor cursor, boolean emptyClose)
    {
        // A cursor with rows is returned still open, and only the empty path may close it. Callers
        // must not reuse the cursor after this returned true with emptyClose set.
        if (cursor != null)
        {
            if (cursor.getCount() != 0)
            {
                return false;
            }
        }

        if (emptyClose)
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return true;
    }

    //----------------- 公共属性判断 ---------------------------//


    /**
     * 数组是否为空
     */
    public static <V> boolean isEmpty(V[] sourceArray)
    {
        // Every varargs overload uses this to judge its argument array: null or zero length means
        // empty.
        return !(sourceArray != null && sourceArray.length != 0);
    }

    /**
     * 是否存在某一个事物
     */
    public static <T> boolean isExist(T data, T[] array)
    {
        // The comparison uses data.equals, so null entries in the array never match. A null data
        // value, or a null or empty array, gives false.
        if (data != null && array != null && array.length > 0)
        {
            for (T t : array)
            {
                if (data.equals(t))
                {
                    return true;
                }
            }

            return false;
        } else
        {
            return false;
        }
    }

    /**
     * 是否存在某一个类的实例
     */
    public static <T> boolean isExist(Class<?> clazz, T[] array)
    {
        // Only the exact runtime class matches through ==, so an instance of a subclass of clazz
        // does not count.
        if (clazz != null && array != null && array.length > 0)
        {
            for (T t : array)
            {
                if (clazz == t.getClass())
                {
                    return true;
                }
            }

            return false;
        } else
        {
            return false;
        }
    }

}
