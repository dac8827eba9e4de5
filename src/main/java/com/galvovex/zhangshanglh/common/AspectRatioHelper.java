/*
 * Converts a server layout type code into a width-to-height ratio through one lazily created
 * shared instance that holds no state.
 */
package com.galvovex.zhangshanglh.common;

public class AspectRatioHelper {

    private static volatile AspectRatioHelper instance;


    private AspectRatioHelper() {
    }

    public static AspectRatioHelper getInstance() {
        if (instance == null) {
            synchronized (AspectRatioHelper.class) {
                // Rechecked under the class lock so two threads that both passed the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new AspectRatioHelper();
                }

            }
        }
        return instance;
    }

    /**
     * 根据服务端返回的类型获取比例 = 宽 ： 高，未知类型为3
     *
     * @param serversBack
     * @return
     */
    public float getAspectRatio(int serversBack) {

        // Any code outside 0 to 5, e.g. 6 or -1, keeps this default of 3, the same result as codes
        // 0 and 3.
        float adSizeScale = 3f;
        switch (serversBack) {
            case 0:
                adSizeScale = 3f;
                break;
            case 1:
                adSizeScale = 1.334f;
                break;
            case 2:
                adSizeScale = 2f;
                break;
            case 3:
                adSizeScale = 3f;
                break;
            case 4:
                adSizeScale = 4f;
                break;
            case 5:
                adSizeScale = 1.778f;
                break;
        }

        return adSizeScale;
    }


}
