package it.ellavo.ir;

import it.ellavo.ir.model.Tweet;

import java.util.Collection;
import java.util.Set;

/**
 * Index over tweets that keeps per-tweet term frequencies (ATF) and per-term document frequencies
 * (DF) in step with inserts and deletes.
 */
public interface TweetIndex {
    /**
     * Adds the new tweet to the index and updates ATF and DF.
     */
    void insertTweet(Tweet tweet);
    /**
     * Looks up a tweet in the index by its identifier.
     */
    Tweet getTweetById(long id);
    /**
     * Deletes a tweet and corresponding entries in ATF and DF.
     */
    void deleteTweet(long id);
    /**
     * Computes and returns the TermVector for the document.
     * The TermVector contains the collection of terms appearing in the document.
     */
    Set<String> getTweetTerms(long id);
    /**
     * Computes the set of TermVector for each document in the index.
     * This collection defines the context from which the Term Frequencies are computed.
     * (see also {@link it.ellavo.ir.TweetIndex#getTermFrequency(long, String)})
     */
    Collection<Set<String>> getTweetTerms();
    /**
     * Generates the dictionary of terms for the collection indexed by the receiver.
     */
    Set<String> getDictionary();
    /**
     * Returns the raw frequency  of a term `term` in the tweet `id`.
     * The value is stored in ATF.
     */
    int getTermFrequency(long id, String term);
    /**
     * Frequency of a term with no tweet id given, unlike the per-tweet overload above.
     */
    int getTermFrequency(String term);
    /**
     * Returns the document frequency of a term `term` in the index.
     * The value is stored in DF.
     */
    int getTermDocumentFrequency(String term);
    /**
     * Computes and returns a collection of Document-IDs that includes AT MOST `count` documents that
     * contain "query terms" regardless of the type of query used.
     * The collection is ordered by the values of the chosen weighting scheme.
     */
    Collection<Long> getMostValuableTweets(Set<String> query, int count);
}
