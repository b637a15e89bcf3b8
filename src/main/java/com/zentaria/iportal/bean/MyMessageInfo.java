package com.zentaria.iportal.bean;

import java.util.List;

/**
 * GMMCOM's reply: IsOK (read as getStatus), Msg (read as getMessage) and the user's feedback
 * messages with their answers.
 */
public class MyMessageInfo extends CommonResult {

    private List<MessageItem> messageItems;

    public List<MessageItem> getMessages() {
        return messageItems;
    }

    public void setMessageItems(List<MessageItem> messageItems) {
        this.messageItems = messageItems;
    }
}
