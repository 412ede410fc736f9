/*
 * Pairs an int state with a nested InfoBean holding a long currentTime and a String msgInfo, all
 * set and read through plain accessors with no checks. Until set, info and msgInfo are null and
 * the numbers are zero.
 */
package app.oblato.com.oblato.model.bean;

public class KeepSessionBean {

    private InfoBean info;
    private int state;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class InfoBean {

        private long currentTime;
        private String msgInfo;

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(String msgInfo) {
            this.msgInfo = msgInfo;
        }
    }
}
