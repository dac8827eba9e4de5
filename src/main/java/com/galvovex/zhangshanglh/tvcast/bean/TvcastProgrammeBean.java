/*
 * Holds one programme schedule parsed from JSON with Gson: a TvcastProgrammeBean carries the
 * column's metadata and a list of SvaListBean entries, each with a title, start time, type and
 * playback addresses. The static factories turn a JSON string into one bean or a list. Both
 * classes implement Parcelable so they can be passed between Android components; each
 * writeToParcel writes fields in the same order its Parcel constructor reads them back, and the
 * outer bean nests the entries through SvaListBean.CREATOR.
 */
package com.galvovex.zhangshanglh.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TvcastProgrammeBean implements Parcelable {

    private int fileId;
    private String publishTime;
    private String editor;
    private int articleType;
    private String status;
    private int columnID;
    private String svaTime;
    /**
     * Null when the JSON has no svaList key; writeTypedList and createTypedArrayList carry that
     * null through a parcel.
     */
    private List<SvaListBean> svaList;

    public static TvcastProgrammeBean objectFromData(String str) {

        // Gson fills fields by matching JSON keys to field names, so renaming a field changes
        // which key it reads.
        return new Gson().fromJson(str, TvcastProgrammeBean.class);
    }
    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // TvcastProgrammeBean objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<TvcastProgrammeBean>>(){}.getType();
        return new Gson().fromJson(str, listType);
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getSvaTime() {
        return svaTime;
    }

    public void setSvaTime(String svaTime) {
        this.svaTime = svaTime;
    }

    public List<SvaListBean> getSvaList() {
        return svaList;
    }

    public void setSvaList(List<SvaListBean> svaList) {
        this.svaList = svaList;
    }

    public static class SvaListBean implements Parcelable {

        private int fileId;
        private int linkId;
        private String title;
        /**
         * Read by ProgrammeListAdapter through DateUtils2.toHourMinute, which shows it and
         * compares it with the current time to find the live row.
         */
        private String startTime;
        /**
         * ProgrammeListAdapter offers replay when type 2 has a publishUrl or type 1 has an
         * svaAddress.
         */
        private int type;
        private String svaAddress;
        private String publishUrl;
        private String touchUrl;
        private String poster;
        private String author;
        private String createTime;

        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {

            // Same runtime type capture as for the outer bean, here yielding a list of entries.
            Type listType = new TypeToken<ArrayList<SvaListBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public void setSvaAddress(String svaAddress) {
            this.svaAddress = svaAddress;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public String getTouchUrl() {
            return touchUrl;
        }

        public void setTouchUrl(String touchUrl) {
            this.touchUrl = touchUrl;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Declaring the Parcel constructor removes the implicit no-arg one, so this restores it
         * for Gson and callers.
         */
        public SvaListBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes ints and strings in a fixed order that the Parcel constructor below must read
            // in exactly the same order; adding a field means changing both.
            dest.writeInt(this.getFileId());
            dest.writeInt(this.getLinkId());
            dest.writeString(this.getTitle());
            dest.writeString(this.getStartTime());
            dest.writeInt(this.getType());
            dest.writeString(this.getSvaAddress());
            dest.writeString(this.getPublishUrl());
            dest.writeString(this.getTouchUrl());
            dest.writeString(this.getPoster());
            dest.writeString(this.getAuthor());
            dest.writeString(this.getCreateTime());
        }

        /**
         * Reads fields back in write order; a mismatch would shift every later value.
         */
        protected SvaListBean(Parcel in) {
            this.fileId = in.readInt();
            this.linkId = in.readInt();
            this.title = in.readString();
            this.startTime = in.readString();
            this.type = in.readInt();
            this.svaAddress = in.readString();
            this.publishUrl = in.readString();
            this.touchUrl = in.readString();
            this.poster = in.readString();
            this.author = in.readString();
            this.createTime = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild entries, including
         * inside the outer bean's typed list.
         */
        public static final Creator<SvaListBean> CREATOR = new Creator<SvaListBean>() {
            @Override
            public SvaListBean createFromParcel(Parcel source) {
                return new SvaListBean(source);
            }

            @Override
            public SvaListBean[] newArray(int size) {
                return new SvaListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer fields are written before the list, matching the read order in the Parcel
        // constructor.
        dest.writeInt(this.getFileId());
        dest.writeString(this.getPublishTime());
        dest.writeString(this.getEditor());
        dest.writeInt(this.getArticleType());
        dest.writeString(this.getStatus());
        dest.writeInt(this.getColumnID());
        dest.writeString(this.getSvaTime());
        // Writes a count and then each entry through SvaListBean.writeToParcel, or a null marker
        // when the list is null.
        dest.writeTypedList(this.getSvaList());
    }

    protected TvcastProgrammeBean(Parcel in) {
        this.fileId = in.readInt();
        this.publishTime = in.readString();
        this.editor = in.readString();
        this.articleType = in.readInt();
        this.status = in.readString();
        this.columnID = in.readInt();
        this.svaTime = in.readString();
        // Rebuilds the entries with SvaListBean.CREATOR; a list written as null comes back as
        // null.
        this.svaList=in.createTypedArrayList(SvaListBean.CREATOR);
    }

    /**
     * Lets a parcelled schedule be rebuilt through the protected Parcel constructor.
     */
    public static final Creator<TvcastProgrammeBean> CREATOR = new Creator<TvcastProgrammeBean>() {
        @Override
        public TvcastProgrammeBean createFromParcel(Parcel source) {
            return new TvcastProgrammeBean(source);
        }

        @Override
        public TvcastProgrammeBean[] newArray(int size) {
            return new TvcastProgrammeBean[size];
        }
    };
}
