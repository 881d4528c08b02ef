/*
 * Estimates the current server time in one shared instance, from a single server timestamp and the
 * local clock reading taken with it. Both setServerTime and setFirstGetTime should be called
 * before actIsEnd.
 */
package com.dl.ling;

public class ServerTimeManager {

    private long firstGetTime;
    private long serverTime;

    private long getCurrentTime(){

        return System.currentTimeMillis();
    }
    public boolean actIsEnd(long endTime){

        // Adds the local time elapsed since firstGetTime to serverTime. Example: serverTime
        // 1,000,000 set at local 500,000, and a check at local 502,000, gives 1,002,000, so an
        // endTime of 1,001,000 counts as ended.
        return getCurrentTime()-firstGetTime+serverTime>endTime;

    }

    private static ServerTimeManager instants = null;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getFirstGetTime() {
        return firstGetTime;
    }

    public void setFirstGetTime(long firstGetTime) {
        this.firstGetTime = firstGetTime;
    }

    public static void init(){
        if(instants == null){
            instants = new ServerTimeManager();
        }
    }

    public static ServerTimeManager getInstants(){

        if(instants == null){
            init();
        }
        return instants;
    }
}
