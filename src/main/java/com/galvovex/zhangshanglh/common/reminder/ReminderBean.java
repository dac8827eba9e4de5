/*
 * Serializable data for one live reminder, passed as JSON through alarms and stored by
 * ReminderDbHelper.
 */
package com.galvovex.zhangshanglh.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {
    //记录id
    private int fileID;
    //记录linkId
    private int linkID;
    //标题
    private String title;
    //提醒时间
    private long alarm;

    public void setFileId(int fileId) {
        this.fileID = fileId;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Epoch milliseconds used as an RTC_WAKEUP trigger; AlarmScheduler.schedule skips values of
     * zero or less.
     */
    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    public int getFileID() {
        return fileID;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getTitle() {
        return title;
    }

    public long getAlarm() {
        return alarm;
    }
}
