/*
 * Keeps a process-wide list of live activities so they can all be closed together. Activities are
 * added and removed through the synchronized methods of the single instance that getInstance
 * returns, while the list itself is static and shared. finishAll closes everything: on Lollipop
 * and later it finishes and removes every task of the app through ActivityManager and then empties
 * the list; on older versions it takes activities off the end of the list one by one.
 */
package com.galvovex.zhangshanglh.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.galvovex.zhangshanglh.ReaderApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * activity工具类
 */
public class ActivityCollector {

    /**
     * 单例实例
     */
    private static ActivityCollector instance = null;

    /**
     * activity列表
     */
    private static List<Activity> activities = new LinkedList<Activity>();

    /**
     * 构造函数
     */
    private ActivityCollector() {

    }

    /**
     * 获取单例
     * @return  单例
     */
    public static ActivityCollector getInstance() {
        // The outer null check skips locking once the instance exists; the inner one stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ActivityCollector.class) {
                if (instance == null) {
                    instance = new ActivityCollector();
                }
            }
        }
        return instance;
    }

    /**
     * 获取activity总数
     * @return  总数
     */
    public int getActivityCount() {
        return activities.size();
    }

    /**
     * 添加activity
     * @param activity  activity
     */
    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移除
     * @param activity  activity
     */
    public synchronized void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭所有activities
     */
    public synchronized void finishAll() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) ReaderApplication.getInstace().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            for (ActivityManager.AppTask appTask : tasks) {
                appTask.finishAndRemoveTask();
            }
            // finishAndRemoveTask already finishes the activities in each task, so the list is
            // emptied directly instead of finishing each entry.
            activities.clear();
        } else {
            // 每次取最后一个，移除后关闭，直到列表为空
            for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
                Activity activity = activities.get(i);
                removeActivity(activity);
                activity.finish();
            }
        }

    }
}
