package com.tsy.welfare.bean.login;

/**
 * Posted by the picture code screen when the account login there ends with an error code, so the
 * account login screen can show the message.
 */
public class LoginEvent {

    private int eventCode;
    private String eventMsg;

    public LoginEvent(int eventCode, String eventMsg) {
        this.eventCode = eventCode;
        this.eventMsg = eventMsg;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}
