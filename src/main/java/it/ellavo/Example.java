/*
 * Runs the library end to end: downloads tweets for a query into an XML file, loads them back into
 * an in-memory index, and prints the five best tweets by tf-idf for the query words. It then asks
 * the covering solver for a set of tweets in which every dictionary term occurs at least once. The
 * download is saved and reloaded rather than indexed directly, so the index holds the tweets that
 * the XML round trip gives back.
 */
package it.ellavo;

import it.ellavo.ir.MemoryTweetIndex;
import it.ellavo.ir.TweetIndex;
import it.ellavo.ir.data.TweetCollectionPersister;
import it.ellavo.ir.data.TweetException;
import it.ellavo.ir.data.XMLTweetCollectionPersister;
import it.ellavo.ir.model.Tweet;
import it.ellavo.lp.CPLEXCoveringSolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The library as a caller uses it. Arguments: query, language, XML file.
 */
public class Example {
    /**
     * Runs each job once; a TweetException is printed as one line, with exit status 1.
     */
    public static void main(String[] args) {
        TweetCollectionPersister persister = new XMLTweetCollectionPersister();
        TweetIndex index = new MemoryTweetIndex();
        Set<Long> ids = new HashSet<Long>();
        try {
            // args[0] is the query and args[1] the language; at most 5 tweets are kept (truncate
            // true), with 100 ms between result pages.
            persister.saveTweetCollection(args[2], persister.downloadTweetCollection(args[0], args[1], 5, 100, true));
            for (Tweet tweet : persister.loadTweetCollection(args[2]).getTweet()) {
                index.insertTweet(tweet);
                ids.add(tweet.getId());
            }
        } catch (TweetException e) {
            System.err.println((e.getMessage() + ": " + e.getCause()).replaceAll("\\s+", " "));
            System.exit(1);
        }
        System.out.println(ids.size() + " tweets, " + index.getDictionary().size() + " terms, ranked:");
        // The query is split at single spaces, so a doubled space gives an empty word, which
        // scores nothing because no indexed term is empty.
        for (long id : index.getMostValuableTweets(new HashSet<String>(Arrays.asList(args[0].split(" "))), 5)) {
            Tweet tweet = index.getTweetById(id);
            System.out.println(id + " @" + tweet.getAuthor() + ": " + tweet.getText());
        }
        List<Set<Long>> subsets = new ArrayList<Set<Long>>();
        for (String term : index.getDictionary()) {
            // Each term's subset holds the ids of the tweets that contain it, so a cover must pick
            // at least one tweet from every subset.
            subsets.add(new HashSet<Long>(ids.stream().filter(id -> index.getTermFrequency(id, term) > 0).toList()));
        }
        Set<Long> cover = new HashSet<Long>();
        // The solver fills cover and returns its size; the solver's tests show a negative value
        // when no cover exists.
        System.out.println("Cover of size " + new CPLEXCoveringSolver().solve(ids, subsets, cover) + ": " + cover);
    }
}
