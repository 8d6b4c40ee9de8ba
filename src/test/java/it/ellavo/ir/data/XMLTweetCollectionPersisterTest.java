/*
 * Tests the persister against a temporary XML file and against the local SearchServer, which
 * serves stubs/twitter/statuses.json on port 8765 in pages of two. describe turns a collection
 * into one line per tweet, so that collections compare as strings.
 */
package it.ellavo.ir.data;

import static org.junit.Assert.*;

import it.ellavo.ir.model.Tweet;
import it.ellavo.ir.model.TweetCollection;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import twitter.SearchServer;

public class XMLTweetCollectionPersisterTest {
    private final XMLTweetCollectionPersister persister = new XMLTweetCollectionPersister();

    private static String describe(TweetCollection collection) {
        String tweets = "";
        for (Tweet tweet : collection.getTweet()) {
            tweets += tweet.getId() + " " + tweet.getAuthor() + " " + tweet.getText() + " " + tweet.getDate() + "\n";
        }
        return tweets;
    }

    @Test
    public void savesAndLoadsBack() throws Exception {
        TweetCollection collection = new TweetCollection();
        for (int i = 1; i <= 2; i++) {
            Tweet tweet = new Tweet();
            tweet.setId(i);
            tweet.setAuthor("author" + i);
            tweet.setText("caffè " + i);
            // Non-ASCII text and a date with a time zone check that both survive the round trip.
            tweet.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-0" + i + "-02T10:00:00Z"));
            collection.getTweet().add(tweet);
        }
        String file = Files.createTempFile("tweets", ".xml").toString();
        persister.saveTweetCollection(file, collection);
        assertTrue(Files.readString(Paths.get(file))
                .contains("<tweetCollection xmlns=\"http://www.department.example/TwitterCollection\">"));
        assertEquals(describe(collection), describe(persister.loadTweetCollection(file)));
    }

    @Test(expected = TweetException.class)
    public void loadingMissingFileThrows() throws Exception {
        persister.loadTweetCollection("missing/tweets.xml");
    }

    @Test
    public void downloadsOverPages() throws Exception {
        HttpServer server = SearchServer.start(8765, "stubs/twitter/statuses.json", 2);
        try {
            // Without truncate the whole second page is kept: four tweets, highest id first,
            // although only three were wanted.
            String all = describe(persister.downloadTweetCollection("Coffee", "en", 3, 10, false));
            assertTrue(all.matches("108 anna Cold brew coffee tastes like summer 2026-03-08T.*\n106 eve .*\n"
                    + "105 dana .*coffee.* 2026-03-05T.*\n103 bob .*\n"));
            // The server ignores the case of the query, and truncation keeps the first three
            // lines, up to tweet 103.
            assertEquals(all.substring(0, all.indexOf("103")),
                    describe(persister.downloadTweetCollection("coffee", "en", 3, 10, true)));
            // An empty query makes the server answer 400; twitter4j raises that as a
            // TwitterException, which the persister wraps.
            assertThrows(TweetException.class, () -> persister.downloadTweetCollection("", "en", 3, 0, true));
        } finally {
            // stop(0) frees the port without waiting, even when an assertion has failed.
            server.stop(0);
        }
    }
}
