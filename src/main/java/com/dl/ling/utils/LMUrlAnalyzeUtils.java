/*
 * Sorts share URLs by the page path they contain and pulls an id out of their query string.
 * getIdByUrl first asks getTypeByUrl whether the URL is one of the three known pages, and only
 * then parses it.
 */
package com.dl.ling.utils;

/**
 * 分享 urlAnalyze
 **/

public class LMUrlAnalyzeUtils {

    public static final String ENT_PATH_TEMPLATE="/views/enterpriseHomePage.html?";
    public static final String ACTIVITY_PATH_TEMPLATE ="/views/activity.html?";
    public static final String SUYUAN_PATH_TEMPLATE = "/views/originList.html?";


    public static final int ENT_TYPE=0;
   public static final int ACT_TYPE=1;
  public static final  int  SUYUAN_TYPE=2;


    /**
     * Returns ENT_TYPE, ACT_TYPE or SUYUAN_TYPE, or -1 for a null, empty or unmatched URL.
     */
    public static int  getTypeByUrl(String  url){

        if (url==null||url.equals("")){
            return -1;
        }

        // Checks run in this order and the first path found wins.
        if (url.contains(ENT_PATH_TEMPLATE)){
            return ENT_TYPE;
        }
        if (url.contains(ACTIVITY_PATH_TEMPLATE)){
            return ACT_TYPE;
        }

        if (url.contains(SUYUAN_PATH_TEMPLATE)){
            return SUYUAN_TYPE;
        }
        return -1;

    }

    public  static  String getIdByUrl(String url){
       int type  =  getTypeByUrl(url);
       // Unknown URLs yield an empty string, never null.
       if (type==-1) return "";
       else return returnString(url);
    }

    private static String returnString(String url) {
        String[] querySplit = url.split("\\?");
        if (querySplit.length < 2) return "";
        // Only the value of the first key counts: "/views/activity.html?id=42" gives "42", and a
        // query with no "=" gives "".
        String[] keyValue=querySplit[1].split("=");
        return  keyValue.length > 1 ? keyValue[1] : "";
    }

}
