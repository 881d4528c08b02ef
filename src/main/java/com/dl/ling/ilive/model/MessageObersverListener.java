package com.dl.ling.ilive.model;

/**
 * Told each chat message with its sender.
 */
public interface MessageObersverListener {
    void updateMessage(String sender, String msg);
}
