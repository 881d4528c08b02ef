/*
 * Extends UserBean with a nickname string, the int fields isMobile and isAuchor, and two int
 * counts, recommendNum and dynamicNum, each with a plain getter and setter. The fields are
 * package-private, so same-package code can also set them directly.
 */
package com.dl.ling.bean;

public class UserHomePageBean extends UserBean {
	String nicename;
	int isMobile;
	int isAuchor;
	int recommendNum;
	int dynamicNum;

	public String getNicename() {
		return nicename;
	}

	public void setNicename(String nicename) {
		this.nicename = nicename;
	}

	public int getIsMobile() {
		return isMobile;
	}

	public void setIsMobile(int isMobile) {
		this.isMobile = isMobile;
	}

	public int getIsAuchor() {
		return isAuchor;
	}

	public void setIsAuchor(int isAuchor) {
		this.isAuchor = isAuchor;
	}

	public int getRecommendNum() {
		return recommendNum;
	}

	public void setRecommendNum(int recommendNum) {
		this.recommendNum = recommendNum;
	}

	public int getDynamicNum() {
		return dynamicNum;
	}

	public void setDynamicNum(int dynamicNum) {
		this.dynamicNum = dynamicNum;
	}

}
