/*
 * Model of one tweet as JAXB binds it through its fields: author and text become required child
 * elements in that order, while id and date become required attributes, with date typed as an XML
 * Schema dateTime.
 */
package it.ellavo.ir.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Tweet", propOrder = { "author", "text" })
public class Tweet {
    @XmlElement(required = true)
    protected String author;
    @XmlElement(required = true)
    protected String text;
    // A primitive long, so the id is never null; one that was never set reads as zero.
    @XmlAttribute(name = "id", required = true)
    protected long id;
    // Held as XMLGregorianCalendar so JAXB maps it directly onto the dateTime schema type.
    @XmlAttribute(name = "date", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;

    // No-argument constructor that JAXB uses to create instances while unmarshalling.
    public Tweet() {
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(final String value) {
        author = value;
    }

    public String getText() {
        return text;
    }

    public void setText(final String value) {
        text = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long value) {
        id = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(final XMLGregorianCalendar value) {
        date = value;
    }
}
