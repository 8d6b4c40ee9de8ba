/*
 * Moves tweet collections between XML files, through JAXB and the ObjectFactory, and Twitter's
 * search, through twitter4j. Saving wraps the collection in the factory's root element and writes
 * it to a file; loading reads the file back as a TweetCollection. Downloading pages through search
 * results, copying each status's id, author screen name, text and creation time, until enough
 * tweets are gathered or no page remains. JAXB, Twitter and interruption failures are rethrown as
 * a TweetException naming the file or the query.
 */
package it.ellavo.ir.data;

import it.ellavo.ir.model.ObjectFactory;
import it.ellavo.ir.model.Tweet;
import it.ellavo.ir.model.TweetCollection;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.transform.stream.StreamSource;

import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * Saves and loads tweet collections as XML files with JAXB; downloads them from Twitter's search
 * with twitter4j, set up by its own settings (twitter4j.properties).
 */
public class XMLTweetCollectionPersister implements TweetCollectionPersister {

    @Override
    public void saveTweetCollection(String resource, TweetCollection collection) throws TweetException {
        try {
            // createTweetCollection wraps the collection to give the document its root element,
            // which the test expects to be tweetCollection in its namespace.
            JAXBContext.newInstance(ObjectFactory.class).createMarshaller()
                    .marshal(new ObjectFactory().createTweetCollection(collection), new File(resource));
        } catch (JAXBException e) {
            throw new TweetException("Cannot save " + resource, e);
        }
    }

    @Override
    public TweetCollection loadTweetCollection(String resource) throws TweetException {
        try {
            // Unmarshalling with a declared type returns a JAXBElement, hence getValue; the test
            // shows a missing file ending as a TweetException.
            return JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
                    .unmarshal(new StreamSource(new File(resource)), TweetCollection.class).getValue();
        } catch (JAXBException e) {
            throw new TweetException("Cannot load " + resource, e);
        }
    }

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
        // Pages hold up to 100 statuses whatever num is; surplus is dropped only when truncate is
        // set.
        next.setCount(100);
        try {
            while (next != null) {
                QueryResult result = twitter.search(next);
                for (Status status : result.getTweets()) {
                    Tweet tweet = new Tweet();
                    tweet.setId(status.getId());
                    tweet.setAuthor(status.getUser().getScreenName());
                    tweet.setText(status.getText());
                    GregorianCalendar date = new GregorianCalendar();
                    date.setTime(status.getCreatedAt());
                    tweet.setDate(DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(date));
                    tweets.add(tweet);
                }
                // Fetching stops once num tweets are held or nextQuery gives null; e.g. num 3 with
                // pages of 2 fetches two pages and holds 4 tweets.
                next = tweets.size() < num ? result.nextQuery() : null;
                if (next != null) {
                    // delay is in milliseconds and is waited only between pages, never after the
                    // last.
                    Thread.sleep(delay);
                }
            }
        } catch (TwitterException | InterruptedException e) {
            throw new TweetException("Cannot download '" + query + "'", e);
        }
        // Keeps the first num tweets in page order; without truncate the last page's surplus
        // stays, as with 4 of 3 in the test.
        if (truncate && tweets.size() > num) {
            tweets.subList(num, tweets.size()).clear();
        }
        return collection;
    }
}
