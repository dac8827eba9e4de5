/*
 * Serializable base class for beans. It provides two null-tolerant checks that their JSON
 * constructors use.
 */
package com.nornezo.nxgd.beans;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = -6002358996231426653L;

    protected boolean isEmpty(String table) {
        // True for null or a zero-length string.
        return table == null || table.length() <= 0;
    }

    protected boolean isNull(JSONObject object, String field) {
        // True for a null object, a missing key, or an explicit JSON null.
        return object == null || !object.has(field) || object.isNull(field);
    }
}
