// Stand-in for the Aliyun player UI kit's AliyunScreenMode (com.aliplayer.model, not served by any registry): small or full screen.
package com.aliplayer.model.widget;

public enum AliyunScreenMode {
    Small, Full
}
