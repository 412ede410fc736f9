/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package app.oblato.com.oblato.model.bean;

public class IdenCodeBean {

}
