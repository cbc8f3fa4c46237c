package com.renraria.zcpromotion.bean;

/**
 * EventBus message: messageType is the code the receivers switch on, content an optional text
 * such as a url (null when not given).
 */
public class MessageEvent {

    public int messageType;
    public String content;

    public MessageEvent(int messageType) {
        this.messageType = messageType;
    }

    public MessageEvent(int messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }
}
