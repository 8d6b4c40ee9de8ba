package it.ellavo.ir.data;

import it.ellavo.ir.model.ObjectFactory;
import it.ellavo.ir.model.Tweet;
import it.ellavo.ir.model.TweetCollection;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.transform.stream.StreamSource;

import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * Saves and loads tweet collections as XML files with JAXB, and downloads them from Twitter's search
 * with twitter4j, configured by its own settings (twitter4j.properties).
 */
public class XMLTweetCollectionPersister implements TweetCollectionPersister {

    /**
     * Writes the collection to the file named by resource, under the root element tweetCollection.
     */
    @Override
    public void saveTweetCollection(String resource, TweetCollection collection) throws TweetException {
        try {
            Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(new ObjectFactory().createTweetCollection(collection), new File(resource));
        } catch (JAXBException e) {
            throw new TweetException("Cannot save " + resource, e);
        }
    }

    /**
     * Reads the collection from the XML file named by resource.
     */
    @Override
    public TweetCollection loadTweetCollection(String resource) throws TweetException {
        try {
            return JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
                    .unmarshal(new StreamSource(new File(resource)), TweetCollection.class).getValue();
        } catch (JAXBException e) {
            throw new TweetException("Cannot load " + resource, e);
        }
    }

    /**
     * Searches for query in lang (any when null), a page at a time with delay milliseconds between
     * requests, until num tweets are collected or no page is left; truncate cuts the result to num.
     */
    @Override
    public TweetCollection downloadTweetCollection(String query, String lang, int num, int delay, boolean truncate)
            throws TweetException {
        TweetCollection collection = new TweetCollection();
        List<Tweet> tweets = collection.getTweet();
        Twitter twitter = new TwitterFactory().getInstance();
        Query next = new Query(query);
        if (lang != null) {
            next.setLang(lang);
        }
        next.setCount(100);
        try {
            DatatypeFactory dates = DatatypeFactory.newInstance();
            while (next != null) {
                QueryResult result = twitter.search(next);
                for (Status status : result.getTweets()) {
                    Tweet tweet = new Tweet();
                    tweet.setId(status.getId());
                    tweet.setAuthor(status.getUser().getScreenName());
                    tweet.setText(status.getText());
                    GregorianCalendar date = new GregorianCalendar();
                    date.setTime(status.getCreatedAt());
                    tweet.setDate(dates.newXMLGregorianCalendar(date));
                    tweets.add(tweet);
                }
                next = tweets.size() < num ? result.nextQuery() : null;
                if (next != null) {
                    Thread.sleep(delay);
                }
            }
        } catch (TwitterException | InterruptedException | DatatypeConfigurationException e) {
            throw new TweetException("Cannot download " + query, e);
        }
        if (truncate && tweets.size() > num) {
            tweets.subList(num, tweets.size()).clear();
        }
        return collection;
    }
}
