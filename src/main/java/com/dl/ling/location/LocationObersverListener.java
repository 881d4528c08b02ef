/*
 * Contract for registering, removing and notifying location observers.
 */
package com.dl.ling.location;

public interface LocationObersverListener {
    void add(LocationObersver obersver);

    void update(String address, String local);

    void remove(LocationObersver obersver);
}
