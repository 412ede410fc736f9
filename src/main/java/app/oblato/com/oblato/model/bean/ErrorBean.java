/*
 * Holds two int fields, state and errorCode; both default to 0 when never set, so 0 is also the
 * unset value.
 */
package app.oblato.com.oblato.model.bean;

public class ErrorBean {

    private int state;
    private int errorCode;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
