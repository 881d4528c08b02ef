package com.dl.ling.ilive.model;

import com.dl.ling.bean.livingbean.CompanyInfo;

/**
 * Subject of the enterprise info loaded for a live room.
 */
public interface CompanyInfoObersver {
    void addInfoObserver(CompanyInfoObersverListener listener);

    void removeInfoObserver(CompanyInfoObersverListener listener);

    void updateInfoObserver(CompanyInfo info);
}
