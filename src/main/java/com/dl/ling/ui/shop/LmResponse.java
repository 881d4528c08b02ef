/*
 * Holds a server JSON reply as Gson fills it: a status string (the callers shown test it for
 * "10000"), a message, a typed data payload and a time string.
 */
package com.dl.ling.ui.shop;

import java.io.Serializable;

/**
 * 服务器返回值
 */

public class LmResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public String status;
    public String message;
    public T data;
    public String time;

    @Override
    public String toString() {
        return "LmResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", time='" + time + '\'' +
                '}';
    }
}
