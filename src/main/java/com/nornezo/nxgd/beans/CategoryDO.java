/*
 * Describes one content category: identifiers, display type codes, a position index, icon ids, a
 * charge flag and a date, with getters, setters and a shallow clone. CategoryConfig creates
 * instances of this class and hands out clones of them.
 */
package com.nornezo.nxgd.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Cloneable so that super.clone() inside clone succeeds instead of throwing.
 */
public class CategoryDO implements Serializable, Cloneable {

    /**
     * Defaults: index, both icon ids and isCharge are 0, and name and statisticName are empty. cid
     * and type_name start as null, so a lookup by either one never matches an entry that left it
     * unset.
     */
    public int index =0;
    public String cid;
    public String name = "";
    public String parent_cid ;
    public String parent_tag ;
    public String type_name;
    public String statisticName  ="" ;
    public int iconId =0;
    public int iconId_y =0;
    public int isCharge =0;

    /**
     * CategoryConfig sets show_type and show_list_type to 0, 1 or 2. custom_type and custom_index
     * are never set there and stay 0.
     */
    public int show_type ;
    public int custom_type ;
    public int show_list_type ;
    public int custom_index ;
    public String Topurl ;
    public int isclicked ;
    /**
     * The only mutable object field; clones share the same Date instance.
     */
    private Date date;

    public String getParent_tag() {
        return parent_tag;
    }
    public void setParent_tag(String parent_tag) {
        this.parent_tag = parent_tag;
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getParent_cid() {
        return parent_cid;
    }
    public void setParent_cid(String parent_cid) {
        this.parent_cid = parent_cid;
    }
    public String getType_name() {
        return type_name;
    }
    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getShow_type() {
        return show_type;
    }
    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getShow_list_type() {
        return show_list_type;
    }
    public void setShow_list_type(int show_list_type) {
        this.show_list_type = show_list_type;
    }

    public int getCustom_index() {
        return custom_index;
    }

    public void setCustom_index(int custom_index) {
        this.custom_index = custom_index;
    }

    public int getCustom_type() {
        return custom_type;
    }

    public void setCustom_type(int custom_type) {
        this.custom_type = custom_type;
    }

    public String getTopurl() { return Topurl; }

    public void setTopurl(String topurl) {this.Topurl = topurl;}

    public int getIsclicked() {return isclicked;}

    public void setIsclicked(int isclicked) {this.isclicked = isclicked;}

    public Date getDate() {return date;}

    public void setDate(Date date) {this.date = date;}

    public String getStatisticName() {
        return statisticName;
    }

    public void setStatisticName(String statisticName) {
        this.statisticName = statisticName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getIconId_y() {
        return iconId_y;
    }

    public void setIconId_y(int iconId_y) {
        this.iconId_y = iconId_y;
    }

    @Override
    public CategoryDO clone() throws CloneNotSupportedException {
        return (CategoryDO) super.clone();
    }

}
