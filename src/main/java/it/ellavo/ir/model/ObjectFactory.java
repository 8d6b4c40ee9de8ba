/*
 * JAXB registry that builds empty model objects and wraps a TweetCollection as a tweetCollection
 * element in the model namespace, so it can be marshalled as a top-level element.
 */
package it.ellavo.ir.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name for the wrapper element; it must agree with the namespace in the element
     * declaration below and in the package schema annotation.
     */
    private final static QName _TweetCollection_QNAME = new QName("http://www.department.example/TwitterCollection", "tweetCollection");

    public ObjectFactory() {
    }

    public TweetCollection createTweetCollection() {
        return new TweetCollection();
    }

    public Tweet createTweet() {
        return new Tweet();
    }

    @XmlElementDecl(namespace = "http://www.department.example/TwitterCollection", name = "tweetCollection")
    public JAXBElement<TweetCollection> createTweetCollection(TweetCollection value) {
        // A null scope makes this a global element rather than one local to another type.
        return new JAXBElement<TweetCollection>(_TweetCollection_QNAME, TweetCollection.class, null, value);
    }
}
