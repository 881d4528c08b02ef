/*
 * An empty class with no fields or methods of its own.
 */
package com.dl.ling.bean;

public class WeiXinBean {
}
