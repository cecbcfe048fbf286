/*
 * Carries an int code, optionally with nId and nTag. The one-argument constructor leaves nId at 0
 * and nTag null, so a receiver cannot tell an nId of 0 from no nId at all.
 */
package com.galmelia.locker.data.event;

public class MessageEvent {
    private int code;
    private int nId;
    private String nTag;
    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, int nId, String nTag) {
        this.code = code;
        this.nId = nId;
        this.nTag = nTag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public String getnTag() {
        return nTag;
    }

    public void setnTag(String nTag) {
        this.nTag = nTag;
    }
}
