/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.dl.ling.bean;

public class InfoBean {
}
