// Stand-in for Tencent IM's TIMMessage: a message in a conversation, made of elements.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * addElement always returns 0 here; Tencent IM's returns nonzero when adding fails.
 */
public class TIMMessage {
    private final TIMConversation conversation;
    private final List<TIMElem> elements = new ArrayList<>();

    public TIMMessage(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i < elements.size() ? elements.get(i) : null;
    }
}
