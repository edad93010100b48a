/*
 * Wraps an advertisement node of the DAML model and exposes its image file, its linked services
 * and its label. Each accessor reads the underlying resource at call time rather than caching it.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.mesa.rdf.jena.model.NodeIterator;

import java.util.Iterator;
import java.util.LinkedList;

public class Advertisement extends KeltsiResource {

    Advertisement(DAMLInstance advertisement) {
        super(advertisement);
    }

    public ImageFile getImageFile() {
        try {
            // Any exception while reading, casting or wrapping this value makes the method return
            // null instead of throwing.
            DAMLInstance imageFileNode = (DAMLInstance) getResource().getPropertyValue(Keltsi.imageFile);
            return new ImageFile(imageFileNode);
        } catch (Exception ex) {
            return null;
        }
    }

    public Iterator getServices() {
        LinkedList services = new LinkedList();
        NodeIterator iter = getResource().getPropertyValues(Keltsi.services);
        try {
            // Each service node is turned into its wrapper by the owning model; if iteration fails
            // partway, the services collected so far are still returned.
            while (iter.hasNext())
                services.add(getModel().getKeltsiResource((DAMLInstance)iter.next()));
        } catch (Exception ex) {
            ex.printStackTrace();
            try { iter.close(); } catch (Exception exx){}
        }
        return services.iterator();
    }

    public String getLabel() {
        return getSingleLiteralValue(Keltsi.label);
    }
}
