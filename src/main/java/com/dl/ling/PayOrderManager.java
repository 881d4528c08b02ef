/*
 * Keeps payment state in one shared instance that is created on first use: a trade id, a pay
 * status, type, size, flag and a list of order strings. Code writes values through the setters and
 * reads them back elsewhere through getInstants. The list is owned by this object: addList copies
 * into it and getList returns it directly.
 */
package com.dl.ling;

import java.util.ArrayList;
import java.util.List;

public class PayOrderManager {

    private static PayOrderManager instants = null;

    private String tradeId = "";
    /**
     * Starts at -1 and stays there until setPayStatus is called.
     */
    private int payStatus = -1;
    private int type = 0;
    private int size = 0;
    private List<String> orderList = new ArrayList<>();
    private int flag = 0;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void addList(List<String> list){
        // Clearing first means each call replaces the stored orders instead of appending to them.
        orderList.clear();
        orderList.addAll(list);
    }

    public List<String> getList(){
        // Returns the internal list itself, so any change a caller makes to it changes the stored
        // orders.
        return orderList;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static void init(){
        if(instants == null){
            instants = new PayOrderManager();
        }
    }

    public static PayOrderManager getInstants(){
        if(instants == null){
            init();
        }
        return instants;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

}
