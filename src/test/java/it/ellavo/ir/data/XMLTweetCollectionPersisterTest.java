package it.ellavo.ir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.ellavo.ir.model.Tweet;
import it.ellavo.ir.model.TweetCollection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import twitter.SearchServer;

public class XMLTweetCollectionPersisterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final XMLTweetCollectionPersister persister = new XMLTweetCollectionPersister();

    @Test
    public void savesAndLoadsBack() throws Exception {
        TweetCollection collection = new TweetCollection();
        for (int i = 1; i <= 2; i++) {
            Tweet tweet = new Tweet();
            tweet.setId(i);
            tweet.setAuthor("author" + i);
            tweet.setText("caffè " + i);
            tweet.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-0" + i + "-02T10:00:00Z"));
            collection.getTweet().add(tweet);
        }
        String file = folder.getRoot() + "/c.xml";
        persister.saveTweetCollection(file, collection);
        assertTrue(Files.readString(new File(file).toPath()).contains(
                "<tweetCollection xmlns=\"http://www.department.example/TwitterCollection\">"));
        List<Tweet> loaded = persister.loadTweetCollection(file).getTweet();
        assertEquals(2, loaded.size());
        for (int i = 0; i < 2; i++) {
            Tweet expected = collection.getTweet().get(i);
            assertEquals(expected.getId(), loaded.get(i).getId());
            assertEquals(expected.getAuthor(), loaded.get(i).getAuthor());
            assertEquals(expected.getText(), loaded.get(i).getText());
            assertEquals(expected.getDate(), loaded.get(i).getDate());
        }
    }

    @Test(expected = TweetException.class)
    public void loadingMissingFileThrows() throws Exception {
        persister.loadTweetCollection(folder.getRoot() + "/missing.xml");
    }

    @Test
    public void downloadsOverPages() throws Exception {
        com.sun.net.httpserver.HttpServer server = SearchServer.start(8765, "stubs/twitter/statuses.json", 2);
        try {
            for (boolean truncate : new boolean[] { true, false }) {
                List<Long> ids = new ArrayList<Long>();
                for (Tweet tweet : persister.downloadTweetCollection("Coffee", "en", 3, 10, truncate).getTweet()) {
                    assertTrue(tweet.getText().toLowerCase().contains("coffee") && tweet.getAuthor() != null
                            && tweet.getDate() != null);
                    ids.add(tweet.getId());
                }
                assertEquals(Arrays.asList(108L, 106L, 105L, 103L).subList(0, truncate ? 3 : 4), ids);
            }
            try {
                persister.downloadTweetCollection("", "en", 3, 0, true);
                fail();
            } catch (TweetException expected) {
            }
        } finally {
            server.stop(0);
        }
    }
}
