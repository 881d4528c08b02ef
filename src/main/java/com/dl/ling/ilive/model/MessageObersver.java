package com.dl.ling.ilive.model;

/**
 * Subject of the chat messages a viewer sends from the chat page.
 */
public interface MessageObersver {
    void add(MessageObersverListener listener);

    void remove(MessageObersverListener listener);

    void update(String sender, String msg);
}
