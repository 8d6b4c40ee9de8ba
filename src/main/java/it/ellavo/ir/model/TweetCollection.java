/*
 * Root XML element that holds a list of tweets, written as repeated tweet child elements.
 */
package it.ellavo.ir.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TweetCollection", propOrder = { "tweet" })
public class TweetCollection {

    protected List<Tweet> tweet;

    public TweetCollection() {
    }

    // Creates the list on first access, so it never returns null, and callers add tweets through
    // the returned live list.
    public List<Tweet> getTweet() {
        if (tweet == null) {
            tweet = new ArrayList<Tweet>();
        }
        return tweet;
    }

}
