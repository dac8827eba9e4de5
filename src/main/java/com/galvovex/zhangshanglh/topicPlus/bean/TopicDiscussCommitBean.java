/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.galvovex.zhangshanglh.topicPlus.bean;

import java.io.Serializable;

public class TopicDiscussCommitBean implements Serializable {
}
