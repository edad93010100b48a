// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml;

import java.util.Iterator;

public interface DAMLClass extends DAMLCommon {

    /** The subclasses, nearest first: all of them if closed, else the direct ones. */
    Iterator getSubClasses(boolean closed);

    /** The super classes, nearest first: all of them if closed, else the direct ones. */
    Iterator getSuperClasses(boolean closed);

    boolean hasSubClass(DAMLClass subClass);

    boolean hasSuperClass(DAMLClass superClass);

    /** The instances of this class and of all its subclasses. */
    Iterator getInstances();

    /** The properties whose rdfs:domain is this class. */
    Iterator getDefinedProperties();
}
