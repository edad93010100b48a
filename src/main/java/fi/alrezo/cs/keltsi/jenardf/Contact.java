/*
 * Wraps a contact node and copies its literal properties into fields when it is built, so the
 * getters never query the model again.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLInstance;

public class Contact extends KeltsiResource {

    private String address = "";
    private String email = "";
    private String fax = "";
    private String telephone = "";
    private String url = "";
    private String label = null;
    private String openingHours = null;

    Contact(DAMLInstance contact) {
        // All seven literals are read once here, so later changes to the model do not show up in
        // the getters. Each field takes whatever getSingleLiteralValue returns, which replaces the
        // initial value declared above.
        super(contact);
        address = getSingleLiteralValue(Keltsi.address);
        email = getSingleLiteralValue(Keltsi.email);
        fax = getSingleLiteralValue(Keltsi.fax);
        telephone = getSingleLiteralValue(Keltsi.telephone);
        url = getSingleLiteralValue(Keltsi.url);
        label = getSingleLiteralValue(Keltsi.label);
        openingHours = getSingleLiteralValue(Keltsi.openingHours);
    }

    /**
     * True only when the label lookup in the constructor produced a non-null value.
     */
    public boolean hasLabel() {
        return label != null;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUrl() {
        return url;
    }

    public String getOpeningHours() {
        return openingHours;
    }
}
