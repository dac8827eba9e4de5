/*
 * Describes one recommended column with id, cid, name, type, url, picture and abstract. All fields
 * are private and reachable only through getters and setters. It has no constructor that reads a
 * JSONObject, unlike the org.json beans, and toString prints every field.
 */
package com.nornezo.nxgd.beans;

public class ChannelRecommendedBean extends BaseBean{
    /**
     * column_id is an int while column_cid is a String. Both are stored exactly as given, with no
     * conversion or validation.
     */
    private int column_id;
    private String column_cid;
    private String column_name;
    private String column_type;
    private String column_url;
    private String column_pic;
    private String column_abstract;

    public int getColumn_id() {
        return column_id;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public String getColumn_cid() {
        return column_cid;
    }

    public void setColumn_cid(String column_cid) {
        this.column_cid = column_cid;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_type() {
        return column_type;
    }

    public void setColumn_type(String column_type) {
        this.column_type = column_type;
    }

    public String getColumn_url() {
        return column_url;
    }

    public void setColumn_url(String column_url) {
        this.column_url = column_url;
    }

    public String getColumn_pic() {
        return column_pic;
    }

    public void setColumn_pic(String column_pic) {
        this.column_pic = column_pic;
    }

    public String getColumn_abstract() {
        return column_abstract;
    }

    public void setColumn_abstract(String column_abstract) {
        this.column_abstract = column_abstract;
    }

    @Override
    public String toString() {
        // Wraps the six string fields in single quotes and prints column_id bare. A null field
        // prints as 'null' inside the quotes.
        return "ChannelRecommendedBean{" +
                "column_id=" + column_id +
                ", column_cid='" + column_cid + '\'' +
                ", column_name='" + column_name + '\'' +
                ", column_type='" + column_type + '\'' +
                ", column_url='" + column_url + '\'' +
                ", column_pic='" + column_pic + '\'' +
                ", column_abstract='" + column_abstract + '\'' +
                '}';
    }
}
