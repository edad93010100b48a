/*
 * Wraps an image file node and caches its path literal, read once at construction.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLInstance;

public class ImageFile extends KeltsiResource {

    private String path = "";

    ImageFile(DAMLInstance imageFile) {
        super(imageFile);
        path =  getSingleLiteralValue(Keltsi.path);
    }

    public String path() {
        return path;
    }

}
