package it.ellavo.ir.data;

import it.ellavo.ir.model.ObjectFactory;
import it.ellavo.ir.model.TweetCollection;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * Saves and loads tweet collections as XML files with JAXB.
 */
public class XMLTweetCollectionPersister implements TweetCollectionPersister {

    /**
     * Writes the collection to the file named by resource, under the root element tweetCollection.
     */
    @Override
    public void saveTweetCollection(String resource, TweetCollection collection) throws TweetException {
        try {
            Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(new ObjectFactory().createTweetCollection(collection), new File(resource));
        } catch (JAXBException e) {
            throw new TweetException("Cannot save " + resource, e);
        }
    }

    /**
     * Reads the collection from the XML file named by resource.
     */
    @Override
    public TweetCollection loadTweetCollection(String resource) throws TweetException {
        try {
            return JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
                    .unmarshal(new StreamSource(new File(resource)), TweetCollection.class).getValue();
        } catch (JAXBException e) {
            throw new TweetException("Cannot load " + resource, e);
        }
    }

    @Override
    public TweetCollection downloadTweetCollection(String query, String lang, int num, int delay, boolean truncate)
            throws TweetException {
        throw new TweetException("Not implemented");
    }
}
