package fi.alrezo.cs.keltsi.jenardf;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.jena.daml.DAMLCommon;
import com.hp.hpl.jena.daml.DAMLProperty;
import com.hp.hpl.jena.daml.PropertyAccessor;
import com.hp.hpl.jena.vocabulary.DAML_OIL;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDF;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDFS;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Wraps a DAMLClass. getKeltsiResource builds a new wrapper on every call, so the cached top lives
 * only as long as this one wrapper.
 */
public class KeltsiClass extends KeltsiResource {

    private KeltsiClass top = null;

    KeltsiClass(DAMLClass cls) {
        super(cls);
    }

    /** Gets an Iterator over all named subclasses of this class.
     * @param close passed to the underlying DAMLClass as the closure flag
     * @return an Iterator over all named subclasses of this class.
     */
    public Iterator getSubClasses(boolean close) {
        return classList(getDAMLClass().getSubClasses(close));
    }

    /** Gets an Iterator over all named super classes of this class.
     * @param close passed to the underlying DAMLClass as the closure flag
     * @return an Iterator over all named super classes of this class.
     */
    public Iterator getSuperClasses(boolean close) {
        return classList(getDAMLClass().getSuperClasses(close));
    }

    /** Determines is this class has a given sub class.
     * @param subClass
     * @return true if this class has <code>subClass</code> as a subclass.
     */
    public boolean hasSubClass(KeltsiClass subClass) {
        return getDAMLClass().hasSubClass(subClass.getDAMLClass());
    }

    /** Determines is this class has a given super class.
     * @param superClass
     * @return true if this class has <code>superClass</code> as a superclass,
     * false also if the check fails.
     */
    public boolean hasSuperClass(KeltsiClass superClass) {
        // Any failure of the underlying check is reported as false, not thrown.
        try {
            return getDAMLClass().hasSuperClass(superClass.getDAMLClass());
        } catch (Exception ex) {
            return false;
        }
    }

    /** Gets the direct super class.
     * @return the direct super class, or null if it is daml:Thing or cannot be determined.
     */
    public KeltsiClass getSuper() {
        try {
            // Reads a single subClassOf value. With several superclasses only that one is
            // followed.
            DAMLClass jenaSuper = (DAMLClass)
              getDAMLClass().getPropertyValue(RDFS.subClassOf);
            // Reaching daml:Thing ends the chain, so the top is the class just below Thing. Any
            // exception also gives null and ends the chain.
            if (jenaSuper.equals(DAML_OIL.Thing))
                return null;
            return (KeltsiClass) getModel().getKeltsiResource(jenaSuper);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Gets the most top parent class in the heirarchy from this resource.
     * @return the top parent class in the heirarchy from this resource
     */
    public KeltsiClass getTop() {
        if (top == null) {
            // Follows getSuper until it returns null. The subClassOf chain must be acyclic, or
            // this loop does not end.
            KeltsiClass current = this, next = getSuper();
            while (next != null) {
                current = next;
                next = current.getSuper();
            }
            // For A subClassOf B subClassOf Thing, the top of A is B. A class directly under Thing
            // is its own top.
            top = current;
        }
        return top;
    }

    /** Gets defined subproperties of DAMLProperty that are defined for this class.
     * @param property the super property of the sub properties to return
     * @return defined subproperties of DAMLProperty that are defined for this class.
     */
    public Iterator getDefinedSubPropertiesOf(DAMLProperty property) {
        // Keeps a defined property only if its own subPropertyOf statements name the given
        // property. A property that reaches it only through an intermediate super property is not
        // matched.
        LinkedList properties = new LinkedList();
        Iterator props = getDAMLClass().getDefinedProperties();
        while (props.hasNext()) {
            DAMLProperty subProperty = (DAMLProperty) props.next();
            PropertyAccessor pa = subProperty.prop_subPropertyOf();
            if (pa.hasValue(property))
                properties.add(subProperty);
        }
        return properties.iterator();
    }

    /** Gets the number of instances of this class.
     * @param close if true the instances are listed by the underlying DAMLClass,
     * otherwise resources typed with this class are selected from the model
     * @return the number of instances of this class.
     */
    public int getInstanceCount(boolean close) {
        // Walks the whole iterator on every call, so the cost grows with the instance count. The
        // tags call this once per displayed row.
        int count = 0;
        Iterator damlInstances = getDAMLInstances(close);
        while (damlInstances.hasNext()) {
            count++;
            damlInstances.next();
        }
        return count;
    }

    /** gets an Iterator over instances of this class.
     * @param close if true the instances are listed by the underlying DAMLClass,
     * otherwise resources typed with this class are selected from the model
     * @return an Iterator over instances of this class.
     */
    public Iterator getInstances(boolean close) {
        Iterator damlInstances = getDAMLInstances(close);
        LinkedList instances = new LinkedList();
        while (damlInstances.hasNext())
            instances.add(getModel().getKeltsiResource((DAMLCommon)damlInstances.next()));
        return instances.iterator();
    }

    /**
     * Compares by wrapped resource, so a fresh wrapper equals the root. Keltsi.ServiceRoot must
     * already be set.
     */
    public boolean isServiceClass() {
        return getTop().equals(Keltsi.ServiceRoot);
    }

    public boolean isProductClass() {
        return getTop().equals(Keltsi.ProductRoot);

    }

    public boolean isTop() {
        return getTop().equals(this);
    }

    /**
     * With close the DAMLClass lists its instances. Otherwise statements typed exactly with this
     * resource are selected from the model.
     */
    protected Iterator getDAMLInstances(boolean close) {
        if (close)
            return getDAMLClass().getInstances();
        else
            return getModel().select(null,RDF.type,resource);
    }

    private DAMLClass getDAMLClass() {
        return (DAMLClass) resource;
    }

    /**
     * Drops null entries, non-class entries and daml:Thing. addFirst reverses the order given by
     * the underlying iterator.
     */
    private Iterator classList(Iterator damlClasses) {
        LinkedList kClasses = new LinkedList();
        while (damlClasses.hasNext()) {
            Resource damlClass = (Resource) damlClasses.next();
            if (damlClass != null &&
              damlClass instanceof DAMLClass &&
              !damlClass.equals(DAML_OIL.Thing)) {
                KeltsiClass kClass = (KeltsiClass) getModel().getKeltsiResource((DAMLClass)damlClass);
                kClasses.addFirst(kClass);
            }
        }
        return kClasses.iterator();
    }
}
