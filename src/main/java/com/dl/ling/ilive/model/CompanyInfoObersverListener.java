package com.dl.ling.ilive.model;

import com.dl.ling.bean.livingbean.CompanyInfo;

/**
 * Told when the enterprise info has loaded.
 */
public interface CompanyInfoObersverListener {
    void updateInfo(CompanyInfo info);
}
