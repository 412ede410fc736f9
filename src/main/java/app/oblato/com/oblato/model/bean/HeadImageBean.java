/*
 * Wraps a single url string one level down inside InfoBean, so getInfo() must be non-null before
 * the url can be read.
 */
package app.oblato.com.oblato.model.bean;

public class HeadImageBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
