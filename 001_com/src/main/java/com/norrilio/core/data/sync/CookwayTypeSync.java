/*
 * Rebuilds the local cook-way table from four in-code name arrays, with no network call. run
 * clears the table and then writes one entity per array element. Each array gets its own ID prefix
 * and menu type ID, so a rerun replaces the rows rather than adding to them.
 */
package com.norrilio.core.data.sync;

import com.norrilio.core.api.entity.CookwayTypeEntity;
import com.norrilio.core.db.dao.CookwayTypeDao;

public class CookwayTypeSync extends AbsDataSync
{
    /**
     * Written with ID prefix "1" and menu type "1001". An element's index becomes the rest of its
     * ID.
     */
    String[] xia =
    { "芝士", "上汤焗", "白灼", "食油皇", "美极", "椒盐", "蒜茸开边蒸", "笼仔荷叶蒸", "碧绿炒" ,"香辣"
          ,"泰式香辣","冰镇","醉虾","生腌","刺身","避风塘炒","盐插","芝士牛油蒜茸焗","香草汁焗",
           "橙汁焗","柠檬汁焗","茄汁焗","茶香密味焗","白雪藏龙","黄金局","煲粥"
    }; 
   /**
    * Follows the same pattern with prefix "2" and menu type "2001"; bei uses "3" and "3001", and
    * xie uses "4" and "4001".
    */
   String[] yu =
   { "清蒸", "斩件蒸", "鸡油碎蒸", "刺身", "果皮蒸", "豆酱蒸","煮","面酱蒸","煮","食汁蒸","咸柠檬蒸","泰式明炉","油盐水浸","蒸"
     ,"焗","剁椒蒸","双色蒸","花椒蒸","古法蒸","麒麟蒸","盘龙蒸","半煎煮","香煎","煎焗","油泡",
     "梅子蒸","水煮","红烧","炭烧","水浸","滚汤","煲粥","碧绿炒","榄角蒸"
   }; 
   String[] bei = 
   { "刺身", "蒜蓉粉丝蒸", "食汁蒸", "果皮蒸", "食油皇焗", "堂煎", "芝士牛油焗", "蒜香焗", "清蒸", "香草汁焗", "碧绿炒",
      "番茄腰豆木瓜煮", "冰镇", "辣酒煮", "盐焗", "萝卜丝煮","燕麦煮", "焗", "鲍汁扣", "滚汤", "煲粥", "一开二"
   }; 
   String[] xie =
   { "姜葱炒", "花雕蛋白蒸", "清蒸", "潮式冻", "豆酱焗", "黄金局", "椒盐", "油焗", "避风塘炒", "芝士牛油焗", "香辣", "泰式香辣",
      "生腌", "粉丝煲", "笼仔荷叶蒸"
    };
   
   @Override
   public void run()
   {
       // Clearing the table first keeps each run from stacking a second copy of every row.
       CookwayTypeDao ctd = new CookwayTypeDao();
       ctd.deleteAll();
       CookwayTypeEntity cte = new CookwayTypeEntity();
       for(int i = 0; i < xia.length; i++)
       {
           cte = new CookwayTypeEntity();
           // The ID is the prefix joined with the index as text, so index 0 gives "10" and index
           // 12 gives "112". The differing prefix keeps IDs from different arrays apart.
           cte.setCookWayID("1"+i);
           cte.setCookWayName(xia[i]);
           cte.setMenuTypeID("1001");
           // Price is left as an empty string for every row.
           cte.setPrice("");
           ctd.insert(cte);
       }
       
       for(int i = 0; i < yu.length; i++)
       {
           cte = new CookwayTypeEntity();
           cte.setCookWayID("2"+i);
           cte.setCookWayName(yu[i]);
           cte.setMenuTypeID("2001");
           cte.setPrice("");
           ctd.insert(cte);
       }
       
       for(int i = 0; i < bei.length; i++)
       {
           cte = new CookwayTypeEntity();
           cte.setCookWayID("3"+i);
           cte.setCookWayName(bei[i]);
           cte.setMenuTypeID("3001");
           cte.setPrice("");
           ctd.insert(cte);
       }
       
       for(int i = 0; i < xie.length; i++)
       {
           cte = new CookwayTypeEntity();
           cte.setCookWayID("4"+i);
           cte.setCookWayName(xie[i]);
           cte.setMenuTypeID("4001");
           cte.setPrice("");
           ctd.insert(cte);
       }
   }
   
}
