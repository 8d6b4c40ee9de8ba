/*
 * Keeps tweets in memory with per-tweet term counts and per-term totals, and ranks tweets for a
 * query by tf-idf. insertTweet tokenizes the text, replaces any earlier tweet with the same id and
 * adds its counts to the totals; deleteTweet takes them away again, so the totals stay equal to
 * the sums over the stored tweets. Lookups go through counts(id), which gives an empty map for an
 * unknown id, so queries about absent tweets return zero or empty instead of failing.
 */
package it.ellavo.ir;

import it.ellavo.ir.model.Tweet;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * In-memory TweetIndex; a tweet's terms are its lowercased text split at every character that is
 * not a letter or a digit.
 */
public class MemoryTweetIndex implements TweetIndex {
    private final Map<Long, Tweet> tweets = new HashMap<Long, Tweet>();
    // ATF: each tweet's term counts. DF: each term's counters over all indexed tweets.
    private final Map<Long, Map<String, Integer>> atf = new HashMap<Long, Map<String, Integer>>();
    /**
     * A term stays here only while at least one tweet holds it; count removes it when its document
     * frequency falls to zero.
     */
    private final Map<String, Frequency> df = new HashMap<String, Frequency>();

    @Override
    public void insertTweet(Tweet tweet) {
        // Deleting first keeps a re-inserted id from counting its old terms twice; for a new id it
        // changes nothing, since counts gives an empty map.
        deleteTweet(tweet.getId());
        Map<String, Integer> counts = new HashMap<String, Integer>();
        // E.g. "Coffee, coffee and TEA!" gives coffee 2, and 1, tea 1; a leading separator yields
        // an empty first piece, which the check below drops.
        for (String term : tweet.getText().toLowerCase().split("[^\\p{L}\\p{N}]+")) {
            if (!term.isEmpty()) {
                counts.merge(term, 1, Integer::sum);
            }
        }
        tweets.put(tweet.getId(), tweet);
        atf.put(tweet.getId(), counts);
        count(counts, 1);
    }

    @Override
    public Tweet getTweetById(long id) {
        return tweets.get(id);
    }

    @Override
    public void deleteTweet(long id) {
        count(counts(id), -1);
        tweets.remove(id);
        atf.remove(id);
    }

    // Adds (sign 1) or takes away (sign -1) a tweet's counts in DF.
    private void count(Map<String, Integer> counts, int sign) {
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            Frequency frequency = df.computeIfAbsent(entry.getKey(), term -> new Frequency());
            frequency.termFrequency += sign * entry.getValue();
            // documentFrequency moves by one per tweet, while termFrequency moves by the tweet's
            // count of the term.
            frequency.documentFrequency += sign;
            if (frequency.documentFrequency == 0) {
                df.remove(entry.getKey());
            }
        }
    }

    private Map<String, Integer> counts(long id) {
        return atf.getOrDefault(id, Map.<String, Integer>of());
    }

    @Override
    public Set<String> getTweetTerms(long id) {
        return new HashSet<String>(counts(id).keySet());
    }

    @Override
    public Collection<Set<String>> getTweetTerms() {
        return atf.keySet().stream().map(this::getTweetTerms).toList();
    }

    @Override
    public Set<String> getDictionary() {
        return new HashSet<String>(df.keySet());
    }

    @Override
    public int getTermFrequency(long id, String term) {
        return counts(id).getOrDefault(term, 0);
    }

    @Override
    public int getTermFrequency(String term) {
        // An unknown term reads from a fresh zero Frequency, which is not stored.
        return df.getOrDefault(term, new Frequency()).termFrequency;
    }

    @Override
    public int getTermDocumentFrequency(String term) {
        return df.getOrDefault(term, new Frequency()).documentFrequency;
    }

    /**
     * Weighs by tf-idf, the sum over the query terms of tf(t,d)·log(N/df(t)).
     */
    @Override
    public Collection<Long> getMostValuableTweets(Set<String> query, int count) {
        Map<Long, Double> scores = new HashMap<Long, Double>();
        for (String term : new HashSet<String>(query.stream().map(String::toLowerCase).toList())) {
            // With 4 tweets and "tea" in 2, idf = ln 2 ≈ 0.693; a term in every tweet gets idf 0,
            // and a term in none adds nothing because no tweet contains it.
            double idf = Math.log((double) tweets.size() / getTermDocumentFrequency(term));
            for (long id : atf.keySet()) {
                if (counts(id).containsKey(term)) {
                    scores.merge(id, getTermFrequency(id, term) * idf, Double::sum);
                }
            }
        }
        // Highest score first, ties by smaller id; a tweet without any query term gets no score
        // and is left out, while one holding only idf-0 terms appears with score 0.
        return scores.keySet().stream().sorted((a, b) -> scores.get(a).equals(scores.get(b)) ? Long.compare(a, b)
                : Double.compare(scores.get(b), scores.get(a))).limit(count).toList();
    }
}
