/*
 * Pairs an int state with an optional InfoBean that holds a single mobile string.
 */
package app.oblato.com.oblato.model.bean;

public class RegisterRecycleBean {

    private InfoBean info;
    /**
     * Primitive int, so it reads as 0 both when set to 0 and when never set.
     */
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

        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
