/*
 * Holds four string fields, msgId, msgType, msgCall and msgContent, each null until set. No value
 * is parsed, so even a numeric-looking id or type stays text.
 */
package app.oblato.com.oblato.model.bean;

public class JPushBean {

    private String msgId;
    private String msgType;
    private String msgCall;
    private String msgContent;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgCall() {
        return msgCall;
    }

    public void setMsgCall(String msgCall) {
        this.msgCall = msgCall;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
