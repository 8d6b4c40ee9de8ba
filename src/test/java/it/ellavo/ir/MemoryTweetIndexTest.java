/*
 * Checks that MemoryTweetIndex's counters stay consistent through insert, delete and re-insert,
 * and checks its tf-idf ranking on small texts worked by hand.
 */
package it.ellavo.ir;

import static org.junit.Assert.*;

import it.ellavo.ir.model.Tweet;

import java.util.List;
import java.util.Set;

import org.junit.Test;

public class MemoryTweetIndexTest {
    private final MemoryTweetIndex index = new MemoryTweetIndex();

    private void insert(long id, String text) {
        Tweet tweet = new Tweet();
        tweet.setId(id);
        tweet.setText(text);
        index.insertTweet(tweet);
    }

    @Test
    public void keepsFrequenciesInStep() {
        insert(1, "Coffee, coffee and TEA!");
        insert(2, "tea time");
        // caffè2go stays one term because letters and digits of any script are kept together.
        insert(3, "caffè2go tea");
        assertEquals(Set.of("coffee", "and", "tea"), index.getTweetTerms(1));
        assertEquals(3, index.getTweetTerms().size());
        assertEquals(2, index.getTermFrequency(1, "coffee"));
        assertEquals(3, index.getTermFrequency("tea"));
        assertEquals(3, index.getTermDocumentFrequency("tea"));

        index.deleteTweet(2);
        assertNull(index.getTweetById(2));
        assertEquals(0, index.getTermFrequency(2, "tea"));
        assertEquals(2, index.getTermFrequency("tea"));
        assertEquals(2, index.getTermDocumentFrequency("tea"));
        assertEquals(Set.of("coffee", "and", "tea", "caffè2go"), index.getDictionary());

        // Re-inserting id 1 drops coffee and "and", whose only tweet it was, and leaves tea at 2:
        // one from tweet 1, one from tweet 3.
        insert(1, "tea");
        assertEquals(Set.of("tea", "caffè2go"), index.getDictionary());
        assertEquals(2, index.getTermFrequency("tea"));
    }

    @Test
    public void ranksByTfIdf() {
        insert(4, "coffee");
        insert(3, "tea coffee");
        insert(2, "coffee milk");
        insert(1, "tea tea coffee");
        // With 4 tweets, milk has idf ln 4 and tea ln 2; tweet 1 scores 2·ln 2 = ln 4, tweet 2 ln
        // 4, and the tie puts id 1 first; tweet 3 (ln 2) is cut by the limit.
        assertEquals(List.of(1L, 2L), index.getMostValuableTweets(Set.of("Milk", "TEA"), 2));
        // coffee is in all 4 tweets, so its idf is 0, and sugar is in none; tweets 2 and 4 score 0
        // and follow 1 and 3, ordered by id.
        assertEquals(List.of(1L, 3L, 2L, 4L), index.getMostValuableTweets(Set.of("coffee", "tea", "sugar"), 9));
    }
}
