/*
 * Declares saving and loading of a tweet collection under a resource name, and fetching one from a
 * query; every failure surfaces as TweetException.
 */
package it.ellavo.ir.data;

import it.ellavo.ir.model.TweetCollection;

public interface TweetCollectionPersister {
    void saveTweetCollection(String resource, TweetCollection collection) throws TweetException;

    TweetCollection loadTweetCollection(String resource) throws TweetException;

    TweetCollection downloadTweetCollection(String query, String lang, int num, int delay, boolean truncate)
            throws TweetException;
}
