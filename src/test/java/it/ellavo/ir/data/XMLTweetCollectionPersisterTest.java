package it.ellavo.ir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.ellavo.ir.model.Tweet;
import it.ellavo.ir.model.TweetCollection;

import java.io.File;
import java.nio.file.Files;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
        File file = new File(folder.getRoot(), "c.xml");
        persister.saveTweetCollection(file.getPath(), collection);
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml.contains("<tweetCollection xmlns=\"http://www.department.example/TwitterCollection\">"));

        TweetCollection loaded = persister.loadTweetCollection(file.getPath());
        assertEquals(2, loaded.getTweet().size());
        for (int i = 0; i < 2; i++) {
            Tweet expected = collection.getTweet().get(i);
            Tweet actual = loaded.getTweet().get(i);
            assertEquals(expected.getId(), actual.getId());
            assertEquals(expected.getAuthor(), actual.getAuthor());
            assertEquals(expected.getText(), actual.getText());
            assertEquals(expected.getDate(), actual.getDate());
        }
    }

    @Test(expected = TweetException.class)
    public void loadingMissingFileThrows() throws Exception {
        persister.loadTweetCollection(new File(folder.getRoot(), "missing.xml").getPath());
    }
}
