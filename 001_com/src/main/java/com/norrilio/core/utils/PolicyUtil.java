/*
 * Prices a time span from hourly rates kept in weekday policies. A caller first passes the policy
 * list to setmPolicyEntities; each policy holds a week number (Monday 1 to Sunday 7) and
 * twenty-four hourly rates read through getT0 to getT23. getYearSum splits a span at year ends,
 * getDaySum splits each year's part at midnights, and getHourSum charges each clock hour by the
 * minutes used, asking getValue for that hour's rate on that weekday. Only hours and minutes
 * count; seconds are parsed but ignored. Each pricing method catches its own exceptions and
 * returns the sum reached so far.
 */
package com.norrilio.core.utils;

import com.common.util.TimeUtils;
import com.norrilio.core.api.entity.TablePolicyEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PolicyUtil {
    /**
     * Searched by getWeekPolicy in list order, so it must be set before any pricing call. The
     * first policy matching a weekday wins, and later duplicates for that weekday are never used.
     */
    List<TablePolicyEntity> mPolicyEntities;

    String tableAreaId="";

    public String getTableAreaId() {
        return tableAreaId;
    }

    public void setTableAreaId(String tableAreaId) {
        this.tableAreaId = tableAreaId;
    }

    public void setmPolicyEntities(List<TablePolicyEntity> mPolicyEntities) {
        this.mPolicyEntities = mPolicyEntities;
    }

    /**
     * Whole minutes between the two times, taking TimeUtils.getTimeInLong values as milliseconds
     * and truncating, e.g. 150000 ms gives 2. A parse failure returns 0, and a reversed pair gives
     * a negative count.
     */
    public long getMinutes(String beginTime,String endTime){
        long sumTime=0;
        try {
            long time=TimeUtils.getTimeInLong(endTime)-TimeUtils.getTimeInLong(beginTime);
            sumTime=time/1000/60;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sumTime;
    }
    /**
     * Returns the first policy for the weekday of createTime, or null when none matches. If
     * createTime does not parse, thisWeek stays 0, no case matches and the search looks for week
     * "0".
     */
    public TablePolicyEntity getWeekPolicy(String createTime){
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c=Calendar.getInstance();
        int thisWeek = 0;
        int week=0;
        try {
            Date date = mDateFormat.parse(createTime);
            c.setTime(date);

            thisWeek = c.get(Calendar.DAY_OF_WEEK);

            System.out.println("week:"+thisWeek);

        } catch (Exception e) {
            e.printStackTrace();
        }
       // Calendar numbers days from Sunday 1 to Saturday 7; this shifts them so Monday is 1 and
       // Sunday is 7, the numbering getWeek() is compared with. A Wednesday gives DAY_OF_WEEK 4
       // and week 3.
       switch (thisWeek){

           case 1:
               week=7;
               break;
           case 2:
               week=1;
               break;
           case 3:
               week=2;
               break;
           case 4:
               week=3;
               break;
           case 5:
               week=4;
               break;
           case 6:
               week=5;
               break;
           case 7:
               week=6;
               break;
       }
        for(int i=0;i<mPolicyEntities.size();i++){
            if(mPolicyEntities.get(i).getWeek().equals(week+"")){
                TablePolicyEntity entity=mPolicyEntities.get(i);
                return entity;
            }
        }
        return null;
    }


    /**
     * 获取某一年多个小时相加
     * @param beginTime
     * @param endTime
     * @return
     */
    public float getYearSum(String beginTime,String endTime){
        // getDaySum compares DAY_OF_YEAR, which restarts each January, so a span from late
        // December into January must be split here first. The parts are beginTime to 23:59:00 on
        // 31 December, every whole year between, and 0:00:00 on 1 January to endTime.
        int bYear=0;
        int eYear=0;
        float sum=0;
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar beginC=Calendar.getInstance();
        Calendar endC=Calendar.getInstance();
        try {
            Date date = mDateFormat.parse(beginTime);
            beginC.setTime(date);
            date = mDateFormat.parse(endTime);
            endC.setTime(date);

            bYear=beginC.get(Calendar.YEAR);
            eYear=endC.get(Calendar.YEAR);
            if(bYear<eYear){
                // getMaximum gives 31 for the day of month and 23 for the hour, so this is the
                // last minute of the begin year.
                String end=beginC.get(Calendar.YEAR)+"-12-"+beginC.getMaximum(Calendar.DAY_OF_MONTH)+" "+beginC.getMaximum(Calendar.HOUR_OF_DAY)+":59:00";
                sum+=getDaySum(beginTime,end,true);
                System.out.println("this__"+sum);
                for(int y=bYear+1;y<eYear;y++){
                    // SimpleDateFormat accepts single-digit months, days and hours when parsing,
                    // so these unpadded strings are read correctly.
                    sum+=getDaySum(y+"-1-1 0:00:00",y+"-12-31 23:59:00",true);
                }
                // getMinimum gives 1 for the day and 0 for the hour: midnight starting the end
                // year.
                String begin=endC.get(Calendar.YEAR)+"-1-"+endC.getMinimum(Calendar.DAY_OF_MONTH)+" "+endC.getMinimum(Calendar.HOUR_OF_DAY)+":00:00";
                sum+=getDaySum(begin,endTime,true);
                System.out.println("this__"+sum);
            }
            else{
                sum+=getDaySum(beginTime,endTime,false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return  sum;
    }


    /**
     * 获取多天多个小时相加
     * @param beginTime
     * @param endTime
     * @return
     */
    public float getDaySum(String beginTime,String endTime,boolean isSubYear){
        int bDay=0;
        int eDay=0;
        int bHour=0;
        int eHour=0;
        int bMin=0;
        int eMin=0;
        float sum=0;
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar beginC=Calendar.getInstance();
        Calendar endC=Calendar.getInstance();
        try {
            Date date = mDateFormat.parse(beginTime);
            beginC.setTime(date);
            date = mDateFormat.parse(endTime);
            endC.setTime(date);

            bDay=beginC.get(Calendar.DAY_OF_YEAR);
            bHour=beginC.get(Calendar.HOUR_OF_DAY);
            bMin=beginC.get(Calendar.MINUTE);

            eDay=endC.get(Calendar.DAY_OF_YEAR);
            eHour=endC.get(Calendar.HOUR_OF_DAY);
            eMin=endC.get(Calendar.MINUTE);

            // beginS is the same Calendar object as beginC, not a copy, so each add below also
            // moves beginC. The first-day string is built before any add, because the first pass
            // has i equal to bDay.
            Calendar beginS=beginC;
            System.out.println("day:"+bDay);
            System.out.println("day:"+eDay);

            // Example with every rate 12, from 22:30 to 01:15 two days later: the first day gives
            // 6 + 12, the middle day 24 × 12 = 288, and the last day 12 + 3, 321 in all, which is
            // 26.75 hours at 12.
            int subDay = eDay - bDay;
            if(subDay > 0){
                System.out.println("跨天--------------------------");
                for(int i = bDay; i <= eDay; i ++){
                    if(i == bDay){
                        // First day: beginTime to 23:59:00, with isSubDay true so getHourSum
                        // counts that 59-minute last hour as a full hour.
                        String end = beginC.get(Calendar.YEAR)+"-"+(beginC.get(Calendar.MONTH)+1)+"-"+beginC.get(Calendar.DAY_OF_MONTH)+" "+beginC.getMaximum(Calendar.HOUR_OF_DAY) +":59:00";
                        sum += getHourSum(beginTime, end, true);
                        System.out.println("sum begin:"+getHourSum(beginTime, end, true));
                    }
                    else if(i == eDay){
                        String begin = endC.get(Calendar.YEAR)+"-"+(endC.get(Calendar.MONTH)+1)+"-"+endC.get(Calendar.DAY_OF_MONTH)+" "+endC.getMinimum(Calendar.HOUR_OF_DAY) +":00:00";
                        System.out.println("sum  end:"+getHourSum(begin, endTime, false));
                        sum += getHourSum(begin, endTime, false);
                        System.out.println("this end:line115");
                    }
                    else{
                        // Middle days: step the shared calendar one day, then charge all 24 hourly
                        // rates of that date.
                        beginS.add(Calendar.DAY_OF_YEAR, 1);
                        String time = beginS.get(Calendar.YEAR)+"-"+(beginS.get(Calendar.MONTH)+1)+"-"+beginS.get(Calendar.DAY_OF_MONTH)+" "+beginS.getMinimum(Calendar.HOUR_OF_DAY) +":00:00";
                        for (int j = 0; j < 24; j++){
                            // Float.parseFloat throws on a null or non-numeric rate, and the catch
                            // then returns the sum reached so far.
                            sum += Float.parseFloat(getValue(time,j));
                        }
                    }
                }
            }
            else{
                System.out.println("不跨天--------------------------");
                sum += getHourSum(beginTime, endTime, false);
            }

            System.out.println("all sum:"+sum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  sum;
    }

    /**
     * Maps the WEEK_OF_YEAR of createTime through the same table as getWeekPolicy and returns the
     * next number in the cycle 1 to 7, so 7 becomes 1. Week numbers above 7, or a parse failure,
     * leave week at 0 and return 1.
     */
    private int getNextWeek(String createTime) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c=Calendar.getInstance();
        int thisWeek = 0;
        int week=0;
        try {
            Date date = mDateFormat.parse(createTime);
            c.setTime(date);

            thisWeek = c.get(Calendar.WEEK_OF_YEAR);

            System.out.println("week:"+thisWeek);

        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (thisWeek){

            case 1:
                week=7;
                break;
            case 2:
                week=1;
                break;
            case 3:
                week=2;
                break;
            case 4:
                week=3;
                break;
            case 5:
                week=4;
                break;
            case 6:
                week=5;
                break;
            case 7:
                week=6;
                break;
        }
        return week == 7 ? 1 : week + 1;
    }

    /**
     * 获取一个小时多个小时相加
     * @param beginTime
     * @param endTime
     * @return
     */

    public float getHourSum(String beginTime,String endTime,boolean isSubDay){
        // Charges a span within one day at rate/60 per minute. With every rate 30, from 10:15 to
        // 12:30: hour 10 gives 30/60 × 45 = 22.5, hour 11 the full 30, hour 12 30/60 × 30 = 15,
        // total 67.5.
        int bHour=0;
        int eHour=0;
        int bMin=0;
        int eMin=0;
        float sum=0;
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar beginC=Calendar.getInstance();
        Calendar endC=Calendar.getInstance();
        try {
            Date date = mDateFormat.parse(beginTime);
            beginC.setTime(date);
            date = mDateFormat.parse(endTime);
            endC.setTime(date);

            bHour=beginC.get(Calendar.HOUR_OF_DAY);
            bMin=beginC.get(Calendar.MINUTE);

            eHour=endC.get(Calendar.HOUR_OF_DAY);
            eMin=endC.get(Calendar.MINUTE);

            System.out.println("beginTime:"+beginTime);
            System.out.println("endTime:"+endTime);

            int subHour=eHour-bHour;
            float value = 0;
            if(subHour>0){

                for (int i = bHour; i <= eHour; i++){
                    if(i==bHour){
                        value=Float.parseFloat(getValue(beginTime,i));
                        sum+=(value/60)*(60- bMin);
                        System.out.println("sum  1:"+sum);
                    }
                    else  if(i==eHour){
                        value=Float.parseFloat(getValue(endTime,i));
                        // With isSubDay set, an end at minute 59 marks the end of the day, so the
                        // last hour counts 60 minutes, not 59.
                        if (isSubDay){
                            if(eMin != 59){
                                sum+=(value/60)* eMin;
                            }
                            else {
                                sum += (value / 60) * (eMin+1);
                            }
                        }
                        else{
                            sum+=(value/60)*eMin;
                        }
                        System.out.println("sum  3:"+sum);
                    }
                    else {
                        value=Float.parseFloat(getValue(endTime,i));
                        sum+=value;
                        System.out.println("sum  2:"+sum);
                    }
                }
            }else {
                value=Float.parseFloat(getValue(beginTime,bHour));
                System.out.println(bMin+"endTime value:"+sum);
                // Begin and end in the same hour: the minutes between them at that hour's rate,
                // e.g. 10:15 to 10:45 at rate 30 gives 15.
                sum += (value/60)*((isSubDay && eMin == 59 ? eMin + 1 : eMin) - bMin);
                System.out.println("endTime value:"+sum);

                System.out.println("endTime value2:"+sum);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sum;
    }

    /**
     * Gives the rate for hour h on the weekday of time as text. A weekday with no policy gives
     * "0", so that time costs nothing. An hour outside 0 to 23 gives "24".
     */
    private String getValue(String time,int h){
        TablePolicyEntity mPolicyEntity=getWeekPolicy(time);
        if (mPolicyEntity==null){
            return "0";
        }
        String value="";
        switch (h){
        case 0:
            value=mPolicyEntity.getT0();
            break;
        case 1:
            value=mPolicyEntity.getT1();
            break;
        case 2:
            value=mPolicyEntity.getT2();
            break;
        case 3:
            value=mPolicyEntity.getT3();
            break;
        case 4:
            value=mPolicyEntity.getT4();
            break;
        case 5:
            value=mPolicyEntity.getT5();
            break;
        case 6:
            value=mPolicyEntity.getT6();
            break;
        case 7:
            value=mPolicyEntity.getT7();
            break;
        case 8:
            value=mPolicyEntity.getT8();
            break;
        case 9:
            value=mPolicyEntity.getT9();
            break;
        case 10:
            value=mPolicyEntity.getT10();
            break;
        case 11:
            value=mPolicyEntity.getT11();
            break;
        case 12:
            value=mPolicyEntity.getT12();
            break;
        case 13:
            value=mPolicyEntity.getT13();
            break;
        case 14:
            value=mPolicyEntity.getT14();
            break;
        case 15:
            value=mPolicyEntity.getT15();
            break;
        case 16:
            value=mPolicyEntity.getT16();
            break;
        case 17:
            value=mPolicyEntity.getT17();
            break;
        case 18:
            value=mPolicyEntity.getT18();
            break;
        case 19:
            value=mPolicyEntity.getT19();
            break;
        case 20:
            value=mPolicyEntity.getT20();
            break;
        case 21:
            value=mPolicyEntity.getT21();
            break;
        case 22:
            value=mPolicyEntity.getT22();
            break;
        case 23:
            value=mPolicyEntity.getT23();
            break;
        default:
            value="24";
            break;
    }
    return value;
    }
}
