/*
 * Receives city and district text after each location attempt.
 */
package com.dl.ling.location;

public interface LocationObersver {
    void updateLocal(String address, String local);
}
