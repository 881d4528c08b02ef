package com.dl.ling.ilive.model;

/**
 * Told when the enterprise is followed or unfollowed.
 */
public interface AttendObersverListener {
    void update(boolean isFollowed);
}
