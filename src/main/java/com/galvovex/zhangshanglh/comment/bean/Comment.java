package com.galvovex.zhangshanglh.comment.bean;

import java.io.Serializable;

/**
 * A reply shown by ReplyCommentView; its callers read no field of it.
 */
public class Comment implements Serializable {
}
