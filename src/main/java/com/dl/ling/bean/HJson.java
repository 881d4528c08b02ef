/*
 * Holds one entry's name, URL and four logo strings (big, square, title and plain) with plain
 * getters and setters; nothing is validated.
 */
package com.dl.ling.bean;

public class HJson {
    String entName;
    String entBigLogo;
    String entSquareLogo;
    String entTitleLogo;
    String entLogo;

    public String getEntTitleLogo() {
        return entTitleLogo;
    }

    public void setEntTitleLogo(String entTitleLogo) {
        this.entTitleLogo = entTitleLogo;
    }

    public String getEntSquareLogo() {
        return entSquareLogo;
    }

    public void setEntSquareLogo(String entSquareLogo) {
        this.entSquareLogo = entSquareLogo;
    }

    public String getEntLogo() {
        return entLogo;
    }

    public void setEntLogo(String entLogo) {
        this.entLogo = entLogo;
    }



    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntUrl() {
        return entUrl;
    }

    public void setEntUrl(String entUrl) {
        this.entUrl = entUrl;
    }

    public String getEntBigLogo() {
        return entBigLogo;
    }

    public void setEntBigLogo(String entBigLogo) {
        this.entBigLogo = entBigLogo;
    }

    /**
     * Declared last but package-private like the other fields, so classes in com.dl.ling.bean can
     * also read it directly.
     */
    String entUrl;




}
