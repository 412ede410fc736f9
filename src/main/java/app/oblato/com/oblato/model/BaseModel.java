package app.oblato.com.oblato.model;

/**
 * Empty supertype that each activity model shown here extends.
 */
public class BaseModel {
}
