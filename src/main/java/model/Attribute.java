package model;

/**
 * Base of the things attached to a diary entry. AttrMapper writes the concrete class into a type
 * field so a List of them reads back with the right subclasses.
 */
public abstract class Attribute {
}
