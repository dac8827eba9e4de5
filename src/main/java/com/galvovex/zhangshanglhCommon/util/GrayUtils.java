package com.galvovex.zhangshanglhCommon.util;

import com.galvovex.zhangshanglhCommon.log.ImageUtils;

/**
 * 灰色模式的图片去色，与 log.ImageUtils 同一工具
 */
public class GrayUtils extends ImageUtils {
}
