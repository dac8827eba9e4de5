package com.galvovex.zhangshanglh.subscribe.bean;

import java.io.Serializable;

/**
 * Tab menu of a subscription column's detail page; the page only keeps an instance of it.
 */
public class SubTabMenuBean implements Serializable {
}
