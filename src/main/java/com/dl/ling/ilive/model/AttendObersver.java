package com.dl.ling.ilive.model;

/**
 * Subject of the follow state of a live room's enterprise.
 */
public interface AttendObersver {
    void add(AttendObersverListener listener);

    void remove(AttendObersverListener listener);

    void update(boolean isFollowed);
}
