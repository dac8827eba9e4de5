/*
 * Lazily creates one process-wide holder of a mutable enabled flag, using double-checked locking
 * on the volatile instance; reset drops the instance so the next getInstance builds a fresh one
 * with enabled false.
 */
package com.galvovex.zhangshanglhCommon.log;

public class AppStateHolder {
    private static volatile AppStateHolder instance = null;
    public boolean enabled = false;

    public static AppStateHolder getInstance() {
        if(instance == null) {
            synchronized (AppStateHolder.class) {
                if(instance == null) {
                    instance = new AppStateHolder();
                }
            }
        }
        return instance;
    }

    public static void reset(){
        instance = null;
    }
}
