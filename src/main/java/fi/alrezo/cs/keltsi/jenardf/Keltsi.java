/*
 * Holds the schema's classes and properties as static fields, all null until initialize resolves
 * them against a model. Each resource is looked up by appending a local-name constant to the
 * namespace URI. After that, the Service and Product classes are wrapped as ServiceRoot and
 * ProductRoot. KeltsiClass compares a class's top ancestor with these two roots to tell service
 * classes from product classes. Wrappers such as Advertisement and Contact read their values
 * through these property fields, so initialize must run before any of them is used.
 */
package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLProperty;

public class Keltsi {

  /**
   * Namespace prefix that every local name below is appended to when building a resource URI.
   */
  protected static final String uri =
   "http://protege.stanford.edu/Keltsi#";

  /** returns the URI for this schema
   * @return the URI for this schema
   */
  public static String getURI() { return uri; }


  // Root classes for distinguishing between service and product classes
  public static KeltsiClass ServiceRoot = null;
  /**
   * Set only at the end of initialize, from the already resolved Service and Product classes.
   */
  public static KeltsiClass ProductRoot = null;

  /**
   * Each string constant holds a local name, and the field after it receives the resource that
   * name resolves to.
   */
  static final String sService = "Service";
  public static DAMLClass Service = null;
  
  static final String sProduct = "Product";
  public static DAMLClass Product = null;
  
  static final String sAdvertisement = "Advertisement";
  public static DAMLClass Advertisement = null;

  static final String sContact = "Contact";
  public static DAMLClass Contact = null;
  
  static final String sImageFile = "ImageFile";
  public static DAMLClass ImageFile = null;

  static final String ssynonym = "synonym";
  public static DAMLProperty synonym = null;

  static final String scontact = "contact";
  public static DAMLProperty contact = null;

  static final String sproductClassProperty = "productClassProperty";
  public static DAMLProperty productClassProperty = null;

  static final String sserviceClassProperty = "serviceClassProperty";
  public static DAMLProperty serviceClassProperty = null;

  static final String sserviceProperty = "serviceProperty";
  public static DAMLProperty serviceProperty = null;

  static final String sliteralProperty = "literalProperty";
  public static DAMLProperty literalProperty = null;

  //Contact Properties
  static final String saddress = "address";
  public static DAMLProperty address = null;
  static final String stelephone = "telephone";
  public static DAMLProperty telephone = null;
  static final String semail = "email";
  public static DAMLProperty email = null;
  static final String sfax = "fax";
  public static DAMLProperty fax = null;
  static final String surl = "url";
  public static DAMLProperty url = null;
  
  static final String simageFile = "imageFile";
  public static DAMLProperty imageFile = null;

  static final String spath = "path";
  public static DAMLProperty path = null;

  /**
   * The local name is singular even though the field is called services, so the looked-up URI ends
   * in service.
   */
  static final String sservices = "service";
  public static DAMLProperty services = null;

  static final String slabel = "label";
  public static DAMLProperty label = null;

  static final String sdescription = "description";
  public static DAMLProperty description = null;
  
  static final String sopeningHours = "openingHours";
  public static DAMLProperty openingHours = null;

  static final String srecommends = "recommends";
  public static DAMLProperty recommends = null;

  static final String sprovides = "provides";
  public static DAMLProperty provides = null;

  static final String sadditionalServices = "additionalServices";
  public static DAMLProperty additionalServices = null;
  
  /**
   * Resolves every class and property field from the given model. Repeated calls overwrite the
   * previous values.
   */
  public static void initialize(KeltsiDAML model) {
    try {

     // For example, the namespace followed by Service gives the full URI whose resource is cast to
     // DAMLClass here.
     Service = (DAMLClass) model.getDAMLValue(Keltsi.getURI()+sService);
     Product = (DAMLClass) model.getDAMLValue(Keltsi.getURI()+sProduct);
     Advertisement = (DAMLClass) model.getDAMLValue(Keltsi.getURI()+sAdvertisement);
     Contact = (DAMLClass) model.getDAMLValue(Keltsi.getURI()+sContact);
     ImageFile = (DAMLClass) model.getDAMLValue(Keltsi.getURI()+sImageFile);
     
     // A resource that is not a DAMLProperty raises ClassCastException, which the catch below
     // wraps.
     synonym = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+ssynonym);
     contact = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+scontact);
     productClassProperty = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sproductClassProperty);
     serviceClassProperty = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sserviceClassProperty);
     serviceProperty = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sserviceProperty);
     literalProperty = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sliteralProperty);
     address = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+saddress);
     telephone = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+stelephone);
     email = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+semail);
     fax = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sfax);
     url = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+surl);
     imageFile = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+simageFile);
     path = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+spath);
     services = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sservices);
     label = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+slabel);
     openingHours = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sopeningHours);
     recommends = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+srecommends);
     provides = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sprovides);
     additionalServices = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sadditionalServices);
     description = (DAMLProperty) model.getDAMLValue(Keltsi.getURI()+sdescription);

     // Must come after Service and Product are assigned, because the roots are built from those
     // two fields.
     ServiceRoot = (KeltsiClass) model.getKeltsiResource(Service);
     ProductRoot = (KeltsiClass) model.getKeltsiResource(Product);

    } catch (Exception ex) {
      // Any lookup or cast failure aborts initialization with an unchecked exception. Fields
      // assigned before the failure keep their new values.
      throw new RuntimeException(ex);
    }
  }
}
