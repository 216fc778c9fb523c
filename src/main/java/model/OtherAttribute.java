/*
 * An Attribute that holds one text string, set by the constructor and read through getText.
 */
package model;

/**
 * Text attribute; an entry keeps its written content in one of these.
 */
public class OtherAttribute extends Attribute {
    public String text;

    public OtherAttribute(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
