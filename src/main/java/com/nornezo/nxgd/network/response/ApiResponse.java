/*
 * Gson-mapped wrapper whose JSON "data" field holds the typed payload.
 */
package com.nornezo.nxgd.network.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

}
