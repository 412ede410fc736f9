/*
 * Flat record of an int id, a token string, a long car_id, a mobile string and an int status, with
 * no logic beyond field access.
 */
package app.oblato.com.oblato.model.bean;

public class UserBean {

    private int id;
    /**
     * Stored and returned as the same String reference; it is null until setToken runs.
     */
    private String token;
    private long car_id;
    private String mobile;
    /**
     * Reads 0 when unset, the same as a stored 0.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getCar_id() {
        return car_id;
    }

    public void setCar_id(long car_id) {
        this.car_id = car_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
