/*
 * Declares only an empty static Builder class; neither type has fields or methods.
 */
package app.oblato.com.oblato.view.widget;

/**
 * 可拖动的悬浮View；代码只用到Builder这个类型
 */
public class SonnyJackDragView {

    public static class Builder {
    }
}
