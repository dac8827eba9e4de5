/*
 * Debounces clicks using one static timestamp shared by all callers. isFastClick returns true for
 * a call less than 500 ms after the last accepted click, and only accepted clicks update the
 * timestamp.
 */
package com.galvovex.zhangshanglh.digital.click;

import com.galvovex.zhangshanglhCommon.log.Logger;

public class ViewUtil {

    private static long  lastClickTime=0;


    public static boolean isFastClick() {
        long time=System.currentTimeMillis();
        long timeD=time-lastClickTime;
        Logger.warn("ViewUtil: ","time: " + time +" timeD: " + timeD + " lastClickTime: " + lastClickTime);
        // A zero or negative gap counts as an accepted click. For example, after a click accepted
        // at 1000 ms, a call at 1300 ms returns true and a call at 1600 ms returns false.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime=time;
        return false;
    }

}
