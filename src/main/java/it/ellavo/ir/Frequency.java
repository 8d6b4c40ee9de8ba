package it.ellavo.ir;

/**
 * Counters for one term, both starting at zero; the fields are public and mutable.
 */
class Frequency {
    // Raw frequency of a term in a document, i.e., the number of times that term t occurs in document d.
    public int termFrequency = 0;
    // Document frequency of the term, i.e., the number of documents in the collection that the term occurs in.
    public int documentFrequency = 0;
}
