/*
 * Exposes one permission name string as a constant inside a nested class.
 */
package app.oblato.com.oblato;

/**
 * 配置权限
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "app.oblato.com.oblato.permission.JPUSH_MESSAGE" ;
    }
}
